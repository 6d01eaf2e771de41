package net.renverix.guessstar.bean;

/**
 * An order for a points package. type is the pay type: 1 Alipay, 2 WeChat Pay.
 */
public class OrderInfo {
  private String productId;
  private int type;

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public void setType(int type) {
    this.type = type;
  }
}
