/*
 * Groups the two lists of priority entries with background and icon settings. The colours and
 * images are kept as raw strings and are not parsed or checked here.
 */
package smart.norbetia.new_frontpage;

import java.util.ArrayList;

public class Class_New_FrontPage {


	private ArrayList<Class_Level1Priority> ArrayListClass_Level1Priority;
	private ArrayList<Class_Level2Priority> ArrayListClass_Level2Priority;
	private String backgroundImage; 
	private String backgroundColor; 
	private String iconColor; 
	private String iconImage; 


	public Class_New_FrontPage(
			ArrayList<Class_Level1Priority> arrayListClass_Level1Priority,
			ArrayList<Class_Level2Priority> arrayListClass_Level2Priority,
			String backgroundImage, String backgroundColor, String iconColor,
			String iconImage) {
		super();
		// The given lists are stored as they are, not copied, so later changes the caller makes to
		// them show through the getters.
		ArrayListClass_Level1Priority = arrayListClass_Level1Priority;
		ArrayListClass_Level2Priority = arrayListClass_Level2Priority;
		this.backgroundImage = backgroundImage;
		this.backgroundColor = backgroundColor;
		this.iconColor = iconColor;
		this.iconImage = iconImage;
	}


	/**
	 * Returns the stored list itself, so a caller that adds to it changes this object's contents.
	 */
	public ArrayList<Class_Level1Priority> getArrayListClass_Level1Priority() {
		return ArrayListClass_Level1Priority;
	}


	public void setArrayListClass_Level1Priority(
			ArrayList<Class_Level1Priority> arrayListClass_Level1Priority) {
		ArrayListClass_Level1Priority = arrayListClass_Level1Priority;
	}


	/**
	 * Like the level-1 getter, this hands out the live list, not a copy.
	 */
	public ArrayList<Class_Level2Priority> getArrayListClass_Level2Priority() {
		return ArrayListClass_Level2Priority;
	}


	public void setArrayListClass_Level2Priority(
			ArrayList<Class_Level2Priority> arrayListClass_Level2Priority) {
		ArrayListClass_Level2Priority = arrayListClass_Level2Priority;
	}


	public String getBackgroundImage() {
		return backgroundImage;
	}


	public void setBackgroundImage(String backgroundImage) {
		this.backgroundImage = backgroundImage;
	}


	/**
	 * Stored exactly as given; turning it into a colour is left to whoever reads it.
	 */
	public String getBackgroundColor() {
		return backgroundColor;
	}


	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}


	public String getIconColor() {
		return iconColor;
	}


	public void setIconColor(String iconColor) {
		this.iconColor = iconColor;
	}


	public String getIconImage() {
		return iconImage;
	}


	public void setIconImage(String iconImage) {
		this.iconImage = iconImage;
	}






}
