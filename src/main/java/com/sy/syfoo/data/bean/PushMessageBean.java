/*
 * Mutable holder for a push message's fields, all private behind plain getters and setters with no
 * validation. Fourteen fields are strings, and only type and beanFlag are ints. Unlike most
 * sibling beans, this class does not implement Serializable, so Java serialization rejects it. pid
 * is a string here, while MessageListResponse.DataBean stores pid as an int.
 */
package com.sy.syfoo.data.bean;

public class PushMessageBean {
  private String TTeps;
  private String TTid;
  private String TTname;
  private String flag;
  private String jobid;
  private String mid;
  private String mname;
  /**
   * Converting this to the int pid of MessageListResponse.DataBean needs parsing, and
   * Integer.parseInt throws NumberFormatException for a null or non-numeric value.
   */
  private String pid;
  /**
   * push_type is a string while type below is an int; they are separate fields, and no link
   * between them is enforced here.
   */
  private String push_type;
  private String sid;
  private String songname;
  private String text;
  private int type;
  private String url;
  private String word;
  /**
   * Starts at 0 and changes only through setBeanFlag.
   */
  private int beanFlag;

  public int getBeanFlag() {
    return this.beanFlag;
  }

  public String getFlag() {
    return this.flag;
  }

  public String getJobid() {
    return this.jobid;
  }

  public String getMid() {
    return this.mid;
  }

  public String getMname() {
    return this.mname;
  }

  public String getPid() {
    return this.pid;
  }

  public String getPush_type() {
    return this.push_type;
  }

  public String getSid() {
    return this.sid;
  }

  public String getSongname() {
    return this.songname;
  }

  public String getTTeps() {
    return this.TTeps;
  }

  public String getTTid() {
    return this.TTid;
  }

  public String getTTname() {
    return this.TTname;
  }

  public String getText() {
    return this.text;
  }

  public int getType() {
    return this.type;
  }

  public String getUrl() {
    return this.url;
  }

  public String getWord() {
    return this.word;
  }

  public void setBeanFlag(int beanFlag) {
    this.beanFlag = beanFlag;
  }

  public void setFlag(String flag) {
    this.flag = flag;
  }

  public void setJobid(String jobid) {
    this.jobid = jobid;
  }

  public void setMid(String mid) {
    this.mid = mid;
  }

  public void setMname(String mname) {
    this.mname = mname;
  }

  public void setPid(String pid) {
    this.pid = pid;
  }

  public void setPush_type(String push_type) {
    this.push_type = push_type;
  }

  public void setSid(String sid) {
    this.sid = sid;
  }

  public void setSongname(String songname) {
    this.songname = songname;
  }

  public void setTTeps(String TTeps) {
    this.TTeps = TTeps;
  }

  public void setTTid(String TTid) {
    this.TTid = TTid;
  }

  public void setTTname(String TTname) {
    this.TTname = TTname;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setWord(String word) {
    this.word = word;
  }
}
