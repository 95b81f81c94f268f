/*
 * Holds two ArrayLists of MeAtten under meatten and attenme; both share one element type, each
 * getter returns its stored list, and each stays null until its setter runs.
 */
package com.renlator.mine.bean;

import java.util.ArrayList;

public class fanItem {
 private ArrayList<MeAtten> meatten;
 private ArrayList<MeAtten> attenme;
public ArrayList<MeAtten> getMeatten() {
	return meatten;
}
public void setMeatten(ArrayList<MeAtten> meatten) {
	this.meatten = meatten;
}
public ArrayList<MeAtten> getAttenme() {
	return attenme;
}
public void setAttenme(ArrayList<MeAtten> attenme) {
	this.attenme = attenme;
}

 
}
