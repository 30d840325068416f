/*
 * Returns a copy of a list of names in which each name that appears again later in the list gets
 * its own index added in parentheses. The last copy of a repeated name keeps its plain form, and
 * the caller's list is never changed.
 */
package app.bus;

import java.util.ArrayList;
import java.util.List;

/**
 *用于区分重复路径名称
 *
 */
public class ListDeduplicator {
    public static ListDeduplicator instance = null;
    public final List<String> renameDuplicates(List<String> fileAndDirectoryNames) {
        List<String> modifiedFileAndDirectoryNames = new ArrayList<>();
        modifiedFileAndDirectoryNames.addAll(fileAndDirectoryNames);  //赋值

        // A list of zero or one names is returned as a plain copy.
        if (modifiedFileAndDirectoryNames.size() > 1) {
            for (int currentIndex = 0;
                 currentIndex < modifiedFileAndDirectoryNames.size(); currentIndex++) {
                String currentItem = modifiedFileAndDirectoryNames.get(currentIndex);
                int nextIndex = currentIndex + 1;  //下一个待查项
                while (nextIndex < modifiedFileAndDirectoryNames.size()) {
                    String nextItem = modifiedFileAndDirectoryNames.get(nextIndex);
                    // Only the slot at currentIndex is rewritten, and currentItem keeps the
                    // unrenamed text, so later slots are still compared in their original form.
                    // Example: ["a","a","a"] gives "a(0)" at index 0, then "a(1)" at index 1, and
                    // the last "a" stays as it is.
                    if (currentItem.equals(nextItem)) {  //发现相同项
                        modifiedFileAndDirectoryNames.remove(currentIndex);
                        modifiedFileAndDirectoryNames.add(currentIndex, currentItem + "(" + currentIndex + ")");
                    }
                    nextIndex++;
                }
            }
        }
        return modifiedFileAndDirectoryNames;
    }
}
