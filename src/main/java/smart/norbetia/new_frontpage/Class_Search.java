/*
 * Value holder for one search result: a display name, an optional service name, several int
 * identifiers and a keyboard string. Adapter_Search reads the name and service name to build its
 * rows.
 */
package smart.norbetia.new_frontpage;

public class Class_Search {
	
	private String name;
	/**
	 * May be null or empty; Adapter_Search then hides the service line of the row.
	 */
	private String service_name;
	private int ModuleId; //MODULE ID
	private int itemtype;
	private int itemId;
	private int serviceid;
	private int showAction;
	private String keyboard;
	
	public Class_Search(String name,String service_name, int moduleId,int itemtype,
			int itemId, int serviceid, int showAction, String keyboard) {
		super();
		this.name = name;
		this.service_name = service_name;
		ModuleId = moduleId;
		this.itemtype = itemtype;
		this.itemId = itemId;
		this.serviceid = serviceid;
		this.showAction = showAction;
		this.keyboard = keyboard;
	}

	public String getKeyboard() {
		return keyboard;
	}
	public void setKeyboard(String keyboard) {
		this.keyboard = keyboard;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getService_name() {
		return service_name;
	}
	public void setService_name(String service_name) {
		this.service_name = service_name;
	}
	/**
	 * Reads and writes the ModuleId field, under a name that omits "Id".
	 */
	public int getModule() {
		return ModuleId;
	}
	public void setModule(int module) {
		ModuleId = module;
	}
	public int getItemtype() {
		return itemtype;
	}
	public void setItemtype(int itemtype) {
		this.itemtype = itemtype;
	}
	public int getItemId() {
		return itemId;
	}
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
	public int getServiceid() {
		return serviceid;
	}
	public void setServiceid(int serviceid) {
		this.serviceid = serviceid;
	}
	public int getShowAction() {
		return showAction;
	}
	public void setShowAction(int showAction) {
		this.showAction = showAction;
	}

}
