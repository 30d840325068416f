/*
 * Serializable holder for one file's path, display name, thumbnail path, type code, duration and
 * selection flag, filled through setters after the no-argument constructor and read back through
 * getters.
 */
package com.edu.classroom.medialibrary.util;

import app.util.CommonUtils;

import java.io.Serializable;

public class FileInfo
  implements Serializable
{
  private long duration;
  private String fileName;
  private String path;
  private String thumbPath;
  private int type;
  /**
   * Starts unselected, so a new instance reads false until setSelect is called.
   */
  private boolean isSelect = false;
  
  public FileInfo() {}
  
  public long getDuration()
  {
    return duration;
  }
  
  public String getFileName()
  {
    return fileName;
  }
  
  public String getPath()
  {
    return path;
  }
  
  public String getThumbPath()
  {
    return thumbPath;
  }
  
  public int getType()
  {
    return type;
  }
  
  public boolean isSelect()
  {
    return isSelect;
  }
  
  public void setDuration(long duration)
  {
    this.duration = duration;
  }
  
  public void setFileName(String fileName)
  {
    this.fileName = fileName;
  }
  
  public void setPath(String path)
  {
    this.path = path;
  }
  
  public void setSelect(boolean select)
  {
    isSelect = select;
  }
  
  public void setThumbPath(String thumbPath)
  {
    this.thumbPath = thumbPath;
  }
  
  public void setType(int type)
  {
    this.type = type;
  }
  
  /**
   * Starts from the FileInfo{path=' prefix and passes each quoted field to appendField with a
   * closing quote and the next field's label, while type, duration and isSelect are appended
   * directly before the closing brace.
   */
  public String toString()
  {
    StringBuilder builder = CommonUtils.newStringBuilder("FileInfo{path='");
    CommonUtils.appendField(builder, path, '\'', ", fileName='");
    CommonUtils.appendField(builder, fileName, '\'', ", type=");
    builder.append(type);
    builder.append(", thumbPath='");
    CommonUtils.appendField(builder, thumbPath, '\'', ", duration=");
    builder.append(duration);
    builder.append(", isSelect=");
    builder.append(isSelect);
    builder.append('}');
    return builder.toString();
  }
}
