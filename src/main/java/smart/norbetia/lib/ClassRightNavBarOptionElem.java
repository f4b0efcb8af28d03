package smart.norbetia.lib;

/**
 * Una opcion del menu derecho de la barra de navegacion: su tipo (UtilsRightNavBarOptions.TYPE_*),
 * el texto que se muestra y hasta dos valores (telefono, email, web, video, o id y tipo de la
 * encuesta).
 */
public class ClassRightNavBarOptionElem {

	private int type;
	private String name;
	private String value;
	private String value2;

	/**
	 * Fields are set only here. value and value2 are stored unchecked and may be null.
	 */
	public ClassRightNavBarOptionElem(int type, String name, String value, String value2) {
		this.type = type;
		this.name = name;
		this.value = value;
		this.value2 = value2;
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public String getValue2() {
		return value2;
	}
}
