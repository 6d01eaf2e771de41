/*
 * Gson bean for one page of the ranking; userLevelList stays null when the page's JSON lacks that
 * key.
 */
package net.renverix.guessstar.bean;

import java.util.List;

/**
 * One page of the ranking.
 */
public class RankerInfo {
  private List<Ranker> userLevelList;

  public List<Ranker> getUserLevelList() {
    return userLevelList;
  }

  /**
   * Static nested so Gson can build each entry without an outer RankerInfo instance.
   */
  public static class Ranker {
    private String avatar;
    private String nickname;
    private String updateTime;
    private String userAccount;

    public String getAvatar() {
      return avatar;
    }

    public String getNickname() {
      return nickname;
    }

    public String getUpdateTime() {
      return updateTime;
    }

    public String getUserAccount() {
      return userAccount;
    }
  }
}
