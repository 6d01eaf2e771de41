/*
 * Plain Gson bean. Gson maps fields to JSON keys by their names, so renaming a field changes both
 * the request body and the JSON stored in UserPrefs. Previously stored JSON then no longer fills
 * the renamed field. Gson reads and writes fields directly, so fields without accessors still take
 * part.
 */
package net.renverix.guessstar.bean;

/**
 * The signed-in user, as sent to the server at login and stored as JSON in UserPrefs. gender is 0
 * for male, 1 otherwise; loginType 0 account, 1 QQ, 2 another third party.
 */
public class AppUser {
  /**
   * token has no setter, so only Gson fills it, when it decodes a server reply or the stored JSON.
   */
  private String token;
  private String userAccount;
  /**
   * password has a setter but no getter, yet it still goes out in the request body because Gson
   * serialises fields, not accessors.
   */
  private String password;
  private String nickname;
  private String avatar;
  private int gender;
  private String openId;
  private String unionId;
  private int loginType;
  private String appVersion;
  private String deviceToken;
  private int level;
  private String city;
  private String province;

  public AppUser() {
  }

  /**
   * Builds the user for a third-party login. Left unset here are token, password, appVersion,
   * deviceToken and level, which keep their defaults until the setters run.
   */
  public AppUser(String openId, String unionId, int loginType, String nickname, String avatar,
      int gender, String city, String province, String userAccount) {
    this.openId = openId;
    this.unionId = unionId;
    this.loginType = loginType;
    this.nickname = nickname;
    this.avatar = avatar;
    this.gender = gender;
    this.city = city;
    this.province = province;
    this.userAccount = userAccount;
  }

  public String getToken() {
    return token;
  }

  public String getUserAccount() {
    return userAccount;
  }

  public void setUserAccount(String userAccount) {
    this.userAccount = userAccount;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getNickname() {
    return nickname;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setGender(int gender) {
    this.gender = gender;
  }

  public void setOpenId(String openId) {
    this.openId = openId;
  }

  public void setUnionId(String unionId) {
    this.unionId = unionId;
  }

  public void setLoginType(int loginType) {
    this.loginType = loginType;
  }

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  public void setDeviceToken(String deviceToken) {
    this.deviceToken = deviceToken;
  }

  public void setLevel(int level) {
    this.level = level;
  }
}
