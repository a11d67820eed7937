/*
 * Holds app-wide values in static fields: preference names and keys, fixed lists for the category
 * screens, picture size limits and file extensions, and mutable selection state. The non-final
 * fields are shared by every screen in the process, so a value set on one screen is what the next
 * one reads. They return to the defaults written here when the process restarts.
 */
package com.lordafen.customabcbook.utility;

import java.util.ArrayList;

public class Global
{
	public static final String MyPREFERENCES = "MyPrefs";
	public static final String IS_LOGIN = "islogin";
	public static final String INITVALUE = "InitValue";
	public static final String Letter_Case = "Letter_Case";
	public static final String Interstitial_Main_Count = "Interstitial_Main_Count";
	public static final String Interstitial_Cross_Match_Count = "Interstitial_Cross_Match_Count";
 
	
	public static final String ORDER = "order";
	public static final String WINNER = "winner";
	public static final String NoInternetMaessage = "Oh! Slow or no internet connection.";
	public static boolean IS_ADMIN = false;
	
	public static final String Rate_Dialog_Count = "rate_dialog_count";
	public static final String IS_Rate_Dialog_Show = "is_rate_dialog_show";
 
	public static final int CAT_ID = 1;
	public static final int LEVEL_1 = 1;
	
	/**
	 * Category_Array, appendedText_Array and list each hold four entries, so index i of one lines
	 * up with index i of the others.
	 */
	public static String[] Category_Array = { "ASTM Standard Reinforcing Bar",
			"Standard Hook Details", "Standard Stirrup/ Tie Hook Details",
			"ASTM Reinforcing Bar Marking Requirements" };

	public static String[] appendedText_Array = { "Bar Size #", "Bar Size #",
			"Bar Size #", "Grade of Steel " };

	public static int SelectedCategory = 1;
	public static String SelectedSubCategory = "";
	public static int SelectedSubCategoryIndex = 1;
	/**
	 * Built with double-brace initialisation, which creates an anonymous ArrayList subclass. Both
	 * the list and its arrays can still be changed.
	 */
	public static ArrayList<String[]> list = new ArrayList<String[]>()
	{
		{
			add(new String[] { "3", "4", "5", "6", "7", "8", "9", "10", "11",
					"14", "18", "20" });
			add(new String[] { "3", "4", "5", "6", "7", "8", "9", "10", "11",
					"14", "18" });
			add(new String[] { "3", "4", "5", "6", "7", "8" });
			add(new String[] { "40", "60", "75", "80", "100 (A615)",
					"100 (A1035)", "120 (A1035)" });
		}
	};

	public static String SelectedURL = "";
 
	public static int selectedCategoryMatching = 0;
	public static String selectedCountingImage = "c1";
	public static int Selected_ABC_No = 0;
 
	public static int Selected_Item_No = 0;
	public static int ScroolPosition= 1;
	
	public static boolean IS_BACK_Ok= false;
	public static final String CURRENT_GAGE = "current_page";

 
	public static int Max_Pic_Size = 7000000;  
	 
	public final static String FILE_EXTENSION ="png";
	public final static String FILE_EXTENSION_AUDIO ="mp3";
	
	public static int Max_Pic_Width = 1500;
	public static int Max_Pic_Height = 1220;
 	
 	/**
 	 * The thumbnail sizes are one tenth of the maximum picture sizes: 1500 becomes 150 and 1220
 	 * becomes 122.
 	 */
 	public static int Thumb_Pic_Width = 150;
	public static int Thumb_Pic_Height = 122;
	
	public static boolean First_Time_Matching = true;
	public static boolean First_Time_Setting = true;
	 
	public static boolean IS_CAPITAL_CASE =false;
	
}
