/*
 * Serializable pair of ints: the total number of levels and the highest level reached, set and
 * read through plain accessors.
 */
package net.renverix.guessstar.bean;

import java.io.Serializable;

public class Level implements Serializable {
  private int levelTotalNum;
  private int currentTopLevel;

  public int getLevelTotalNum() {
    return levelTotalNum;
  }

  public void setLevelTotalNum(int levelTotalNum) {
    this.levelTotalNum = levelTotalNum;
  }

  public int getCurrentTopLevel() {
    return currentTopLevel;
  }

  public void setCurrentTopLevel(int currentTopLevel) {
    this.currentTopLevel = currentTopLevel;
  }

}
