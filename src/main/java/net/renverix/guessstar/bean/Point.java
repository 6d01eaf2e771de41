/*
 * Point balance, integral, with an option value; option can be set but has no getter, so callers
 * read only integral.
 */
package net.renverix.guessstar.bean;

public class Point {
  int integral;
  int option;

  public Point() {
  }

  public Point(int integral, int option) {
    this.integral = integral;
    this.option = option;
  }

  public Point(int integral) {
    this.integral = integral;
  }

  public int getIntegral() {
    return integral;
  }

  public void setIntegral(int integral) {
    this.integral = integral;
  }

  public void setOption(int option) {
    this.option = option;
  }

}
