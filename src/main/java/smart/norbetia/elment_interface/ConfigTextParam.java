/*
 * Holds the style settings for one text element: id, text and hint, an alignment value, normal,
 * focus and hint colours, size, a key, a typeface, four paddings and the Subrayado, Tachado and
 * Bold flags. Each constructor fills a different subset of these fields and gives the rest fixed
 * values. The getters and setters then read or replace single fields, so an instance stays mutable
 * after construction. The only static state is the set of alignment constants.
 */
package smart.norbetia.elment_interface;

import android.graphics.Color;
import android.graphics.Typeface;

public class ConfigTextParam {

	
	/**
	 * These values match android.view.Gravity. The combined constants are the bitwise OR of the
	 * basic ones, so they can be passed anywhere a gravity is expected.
	 */
	public static final int ALIG_CENTER_VERTICAL = 16;
	public static final int ALIG_CENTER_HORIZONTAL = 1;
	public static final int ALIG_LEFT = 3;	
	public static final int ALIG_RIGT = 5;
	/**
	 * 19 = 16 | 3 (vertical centre plus left) and 21 = 16 | 5 (vertical centre plus right).
	 */
	public static final int ALIG_CENTER_VERTICAL_LEFT = 19;
	public static final int ALIG_CENTER_VERTICAL_RIGHT = 21;
	public static final int ALIG_BOTTOM = 80;
	/**
	 * 81 = 80 | 1, 83 = 80 | 3 and 85 = 80 | 5 combine bottom with horizontal centre, left and
	 * right.
	 */
	public static final int ALIG_CENTER_HORIZONTAL_BOTTOM = 81;
	public static final int ALIG_BOTTOM_LEFT = 83;
	public static final int ALIG_BOTTOM_RIGHT = 85;
	/**
	 * 17 = 16 | 1, so both axes are centred.
	 */
	public static final int ALIG_CENTER = 17;
	public static final int ALIG_TOP = 48;
	/**
	 * 49 = 48 | 1, 53 = 48 | 5 and 51 = 48 | 3 combine top with horizontal centre, right and left.
	 */
	public static final int ALIG_CENTER_HORIZONTAL_TOP = 49;
	public static final int ALIG_TOP_RIGHT = 53;
	public static final int ALIG_TOP_LEFT = 51;
	


	
	private int Text_ID = 0;
	private String Text_Name = "";
	private String Text_Name_Hint = "";

	private int Text_Align = ALIG_CENTER_VERTICAL;
	private int Text_Color_Normal = Color.GRAY;
	/**
	 * No constructor sets Text_Color_Hint or Text_Limint, so they keep these initial values until
	 * their setters run.
	 */
	private int Text_Color_Hint = Color.GRAY;
	private int Text_Color_Focus = Color.DKGRAY;
	private int Text_Size = 0;
	private int Text_Limint = -1;
	
	private String Text_Key = null;
	private Typeface Text_TipeFace = null;
	private int PaddingLeft = 0;
	private int PaddingTop = 0;
	private int PaddingRight = 0;
	private int PaddingBottom = 0;
	
	
	private boolean Subrayado = false;
	private boolean Tachado = false;
	private boolean Bold = false;
		
	/**
	 * Sets every field except the hint text, hint colour and limit. Normal and focus colours can
	 * differ only through this constructor or the setters.
	 */
	public ConfigTextParam(int idText, String TextName, int textAlign,int textColorDefault, int textColorFocus, int textSize,
							String textKey, Typeface typeface, int paddleft, int paddtop, int paddright, int paddbottom , 
							boolean subrayado, boolean tachado, boolean bold){
		Text_ID = idText;
		Text_Name = TextName;
		Text_Align = textAlign;
		Text_Color_Normal = textColorDefault;
		Text_Color_Focus = textColorFocus;
		Text_Size = textSize;
		Text_Key = textKey;
		Text_TipeFace = typeface;
		
		PaddingLeft = paddleft;
		PaddingTop = paddtop;
		PaddingRight = paddright;
		PaddingBottom = paddbottom;
		
		Subrayado = subrayado;
		Tachado = tachado;
		Bold = bold;
	}
	
	
	/**
	 * Gives centred, white, size-14 text with no padding and no key or typeface.
	 */
	public ConfigTextParam(String TextName){
		Text_ID = 0;
		Text_Name = TextName;
		Text_Align = ALIG_CENTER;
		Text_Color_Normal = Color.WHITE;
		Text_Color_Focus = Color.WHITE;
		Text_Size = 14;		
		Text_Key = null;
		Text_TipeFace = null;
		
		PaddingLeft = 0;
		PaddingTop = 0;
		PaddingRight = 0;
		PaddingBottom = 0;
		
		Subrayado = false;
		Tachado = false;
		Bold = false;
	}
	
	/**
	 * paddleft is the left padding; right, top and bottom padding are always 0.
	 */
	public ConfigTextParam( String TextName, int align, int colorText, int sizeText, int paddleft){
		Text_ID = 0;
		Text_Name = TextName;
		Text_Align = align;
		Text_Color_Normal = colorText;
		Text_Color_Focus = colorText;
		Text_Size = sizeText;
		Text_Key = null;
		Text_TipeFace = null;
		
		PaddingLeft = paddleft;
		PaddingTop = 0;
		PaddingRight = 0;
		PaddingBottom = 0;
		
		Subrayado = false;
		Tachado = false;
		Bold = false;
	}

	
	/**
	 * colorText is stored as both the normal and the focus colour, so focus does not change the
	 * colour.
	 */
	public ConfigTextParam( String TextName, int align, int colorText, int sizeText, int paddleft, int paddtop, int paddright, int paddbottom ){
		Text_ID = 0;
		Text_Name = TextName;
		Text_Align = align;
		Text_Color_Normal = colorText;
		Text_Color_Focus = colorText;
		Text_Size = sizeText;
		Text_Key = null;
		Text_TipeFace = null;
		
		PaddingLeft = paddleft;
		PaddingTop = paddtop;
		PaddingRight = paddright;
		PaddingBottom = paddbottom;
		
		Subrayado = false;
		Tachado = false;
		Bold = false;
	}
	
	
	/**
	 * horizontalPosition goes into Text_Align unchanged, so any alignment constant fits here,
	 * vertical ones included. Only this constructor and the full one accept a Bold value.
	 */
	public ConfigTextParam(String textName, int horizontalPosition,
			int textColorDefault, int textSize, int paddleft, int paddtop,
			int paddright, int paddbottom, boolean bold) {
		
		Text_ID = 0;
		Text_Name = textName;
		Text_Align = horizontalPosition;
		Text_Color_Normal = textColorDefault;
		Text_Color_Focus = textColorDefault;
		Text_Size = textSize;
		Text_Key = null;
		Text_TipeFace = null;
		
		PaddingLeft = paddleft;
		PaddingTop = paddtop;
		PaddingRight = paddright;
		PaddingBottom = paddbottom;
		
		Subrayado = false;
		Tachado = false;
		Bold = bold;
	}


	/**
	 * Text_Size is set to -1 and both colours to white; the typeface stays null.
	 */
	public ConfigTextParam(String textKey,
			String textName, int horizontalPosition,
			int paddleft, int paddtop,
			int paddright, int paddbottom) {
		
		Text_ID = 0;
		Text_Name = textName;
		Text_Align = horizontalPosition;
		Text_Color_Normal = Color.WHITE;
		Text_Color_Focus = Color.WHITE;
		Text_Size = -1;
		Text_TipeFace = null;
		
		PaddingLeft = paddleft;
		PaddingTop = paddtop;
		PaddingRight = paddright;
		PaddingBottom = paddbottom;
		
		Subrayado = false;
		Tachado = false;
		Bold = false;
	}
	
	
	/**
	 * Like the five-argument constructor with a hint text; paddleft again sets the left padding.
	 */
	public ConfigTextParam( String Text_Name_Hint, String TextName, int align, int colorText, int sizeText, int paddleft){
		Text_ID = 0;
		this.Text_Name_Hint = Text_Name_Hint;
		Text_Name = TextName;
		Text_Align = align;
		Text_Color_Normal = colorText;
		Text_Color_Focus = colorText;
		Text_Size = sizeText;
		Text_Key = null;
		Text_TipeFace = null;
		
		PaddingLeft = paddleft;
		PaddingTop = 0;
		PaddingRight = 0;
		PaddingBottom = 0;
		
		Subrayado = false;
		Tachado = false;
		Bold = false;
	}

	
	/**
	 * Bold, Subrayado and Tachado are false unless the full constructor, the bold-taking
	 * constructor or a setter sets them.
	 */
	public boolean isBold() {
		return Bold;
	}

	public void setBold(boolean bold) {
		Bold = bold;
	}

	/**
	 * Returns -1 unless setText_Limint has been called, since no constructor writes this field.
	 */
	public int getText_Limint() {
		return Text_Limint;
}

	public void setText_Limint(int text_Limint) {
		Text_Limint = text_Limint;
	}
	
	/**
	 * Returns the empty string unless the hint constructor or setText_Name_Hint supplied a value.
	 */
	public String getText_Name_Hint() {
		return Text_Name_Hint;
	}

	public void setText_Name_Hint(String text_Name_Hint) {
		Text_Name_Hint = text_Name_Hint;
	}
	
	/**
	 * Returns Color.GRAY unless setText_Color_Hint has been called.
	 */
	public int getText_Color_Hint() {
			return Text_Color_Hint;
	}

	public void setText_Color_Hint(int text_Color_Hint) {
		Text_Color_Hint = text_Color_Hint;
	}
		
	public int getPaddingLeft() {
		return PaddingLeft;
	}

	public void setPaddingLeft(int paddingLeft) {
		PaddingLeft = paddingLeft;
	}

	public int getPaddingTop() {
		return PaddingTop;
	}

	public void setPaddingTop(int paddingTop) {
		PaddingTop = paddingTop;
	}

	public int getPaddingRight() {
		return PaddingRight;
	}

	public void setPaddingRight(int paddingRight) {
		PaddingRight = paddingRight;
	}

	public int getPaddingBottom() {
		return PaddingBottom;
	}

	public void setPaddingBottom(int paddingBottom) {
		PaddingBottom = paddingBottom;
	}
	
	public int getText_ID() {
		return Text_ID;
	}

	public void setText_ID(int text_ID) {
		Text_ID = text_ID;
	}

	public String getText_Name() {
		return Text_Name;
	}

	public void setText_Name(String text_Name) {
		Text_Name = text_Name;
	}

	public int getText_Align() {
		return Text_Align;
	}

	public void setText_Align(int text_Align) {
		Text_Align = text_Align;
	}

	public int getText_Color_Normal() {
		return Text_Color_Normal;
	}

	public void setText_Color_Normal(int text_Color_Normal) {
		Text_Color_Normal = text_Color_Normal;
	}

	public int getText_Color_Focus() {
		return Text_Color_Focus;
	}

	public void setText_Color_Focus(int text_Color_Focus) {
		Text_Color_Focus = text_Color_Focus;
	}

	public int getText_Size() {
		return Text_Size;
	}

	public void setText_Size(int text_Size) {
		Text_Size = text_Size;
	}

	/**
	 * Returns null unless the full constructor or setText_Key supplied a key.
	 */
	public String getText_Key() {
		return Text_Key;
	}

	public void setText_Key(String text_Key) {
		Text_Key = text_Key;
	}

	/**
	 * A null typeface is returned unless the full constructor or setText_TipeFace set one.
	 */
	public Typeface getText_TipeFace() {
		return Text_TipeFace;
	}

	public void setText_TipeFace(Typeface text_TipeFace) {
		Text_TipeFace = text_TipeFace;
	}

	public boolean isSubrayado() {
		return Subrayado;
	}

	public void setSubrayado(boolean subrayado) {
		Subrayado = subrayado;
	}

	public boolean isTachado() {
		return Tachado;
	}

	public void setTachado(boolean tachado) {
		Tachado = tachado;
	}

	
	
}
