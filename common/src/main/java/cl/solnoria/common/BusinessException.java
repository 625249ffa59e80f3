/*
 * Checked exception that carries a code and an optional extra message, returned by its getters
 * rather than through getMessage.
 */
package cl.solnoria.common;

public class BusinessException  extends Exception{

  private String code = null;
  private String msg = null;
  
  public BusinessException(String code){
    this.code = code;
  }
  
  public BusinessException(String code, String msgAdic){
      this.code = code;
      msg = msgAdic;
  }
  
  public String getCode(){
    return code;
  }
  
  /**
   * Null when the one-argument constructor was used.
   */
  public String getMsgAdic(){
    return msg;
  }
}
