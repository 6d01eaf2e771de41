package net.renverix.guessstar.bean;

/**
 * One question. mixName holds the tiles, comma-separated: the name's characters and fillers.
 */
public class Star {
  private String starName;
  private String starImg;
  private String mixName;

  public String getStarName() {
    return starName;
  }

  public String getStarImg() {
    return starImg;
  }

  public String getMixName() {
    return mixName;
  }
}
