/*
 * Sign-in data: the count, the reward points and the rule are kept as strings, and the status as
 * an int. It has only getters and setters, with no checks.
 */
package net.renverix.guessstar.bean;

public class SignInfo {
  private String signCount;
  private String rewardPoints;
  private String signRule;
  private int signStatus;

  public String getSignCount() {
    return signCount;
  }

  public void setSignCount(String signCount) {
    this.signCount = signCount;
  }

  public String getRewardPoints() {
    return rewardPoints;
  }

  public void setRewardPoints(String rewardPoints) {
    this.rewardPoints = rewardPoints;
  }

  public int getSignStatus() {
    return signStatus;
  }

  public void setSignStatus(int signStatus) {
    this.signStatus = signStatus;
  }

  public String getSignRule() {
    return signRule;
  }

  public void setSignRule(String signRule) {
    this.signRule = signRule;
  }

}
