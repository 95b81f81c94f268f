package com.renlator.local.searchgoods.submitmessage;

/**
 * One area a business can be in (c_key, c_value); the same fields as a sub-category.
 */
public class Submit_Address_Data_Address extends Submit_data_category_childs {
	/**
	 * Adds no fields; c_key and c_value come from Submit_data_category_childs.
	 */
	private static final long serialVersionUID = 1L;
}
