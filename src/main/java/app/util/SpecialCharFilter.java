/*
 * An input filter that rejects an edit when the inserted text holds any character outside an
 * allowed set. The set is ASCII letters and digits, the CJK range U+4E00 to U+9FA5, and listed
 * ASCII and full-width punctuation, spaces and line breaks.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 限制输入无效字符规则
 */
public final class SpecialCharFilter implements InputFilter {
    public Pattern invalidCharPattern;
    public SpecialCharFilter() {
        invalidCharPattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.?!:;…~_\\-\"\"/@*+'\n\r\\uFEFF()<>{}/[/]()<>{}\\[\\]=%&$|\\/♀♂#¥£¢€\"^` ，。？！：；……～“”、“（）”、（——）‘’＠‘·’＆＊＃《》￥《〈〉》〈＄〉［］￡［］｛｝｛｝￠【】【】％〖〗〖〗／〔〕〔〕＼『』『』＾「」「」｜﹁﹂｀．]");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {

        // Returning empty text drops the whole insertion and null keeps it; all of source is
        // scanned, not only start to end.
        return invalidCharPattern.matcher(source).find() ? "" : null;
    }


}
