/*
 * Lists the two brands, each holding a lowercase description that getDescription returns
 * unchanged.
 */
package au.com.obbetix.hoc.datafactory.data;

/**
 * Brand types that represent Honda data.
 */

public enum BrandType
{
   Honda ("honda"),   
   Acura ("acura");
   
   private String description;
   
   BrandType (String description)
   {
      this.description = description;
   }
   
   public String getDescription()
   {
      return description;
   }
}
