package net.renverix.guessstar.bean;

/**
 * A points package for sale. price is in cents.
 */
public class PurchaseInfo {
  private String id;
  private String imageUrl;
  private int integral;
  private int price;

  public String getId() {
    return id;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public int getIntegral() {
    return integral;
  }

  public int getPrice() {
    return price;
  }
}
