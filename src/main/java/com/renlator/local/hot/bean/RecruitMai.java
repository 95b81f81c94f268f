/*
 * Groups three recruitment option lists, positions, permanent entries and prices, into one object;
 * unlike its element types it does not implement Serializable.
 */
package com.renlator.local.hot.bean;

import java.util.ArrayList;

public class RecruitMai {
	
		/**
		 * All three lists stay null until their setters are called.
		 */
		private ArrayList<RecruPosition> position;
		private ArrayList<RecruPermanent> permanent;
		private ArrayList<RecruPrices> prices;
		
		public ArrayList<RecruPosition> getPosition() {
			return position;
		}
		public void setPosition(ArrayList<RecruPosition> position) {
			this.position = position;
		}
		public ArrayList<RecruPermanent> getPermanent() {
			return permanent;
		}
		public void setPermanent(ArrayList<RecruPermanent> permanent) {
			this.permanent = permanent;
		}
		public ArrayList<RecruPrices> getPrices() {
			return prices;
		}
		public void setPrices(ArrayList<RecruPrices> prices) {
			this.prices = prices;
		}
		
	
}
