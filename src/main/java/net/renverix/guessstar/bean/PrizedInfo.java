package net.renverix.guessstar.bean;

/**
 * The certificate of an account that has finished every chapter.
 */
public class PrizedInfo {
  private String avatar;
  private String nickname;
  private String certName;
  private String certNo;

  public String getAvatar() {
    return avatar;
  }

  public String getNickname() {
    return nickname;
  }

  public String getCertName() {
    return certName;
  }

  public String getCertNo() {
    return certNo;
  }
}
