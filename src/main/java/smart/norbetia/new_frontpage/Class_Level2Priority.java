/*
 * Plain value holder with the same shape as Class_Level1Priority: a name, an icon key and an int
 * action code, set in the constructor.
 */
package smart.norbetia.new_frontpage;

public class Class_Level2Priority {



	private String name;
	private String key_icon;
	private int action; 


	public Class_Level2Priority(String name, String key_icon, int action) {
		super();
		this.name = name;
		this.key_icon = key_icon;
		this.action = action;
	}


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getKey_icon() {
		return key_icon;
	}

	public void setKey_icon(String key_icon) {
		this.key_icon = key_icon;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}





}
