package net.renverix.guessstar.bean;

import java.util.List;

/**
 * One chapter: its stars, the user's points, and the number of level cells (chapters plus the
 * trophy cell).
 */
public class StarInfo {
  private int integral;
  private int levelTotalNum;
  private List<Star> starList;

  public int getIntegral() {
    return integral;
  }

  public void setIntegral(int integral) {
    this.integral = integral;
  }

  public int getLevelTotalNum() {
    return levelTotalNum;
  }

  public List<Star> getStarList() {
    return starList;
  }
}
