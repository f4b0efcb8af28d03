package smart.norbetia.modulos;

import java.util.TreeMap;

/**
 * Holds one navigation step: a module number, an animation number and a map of string parameters.
 * The map is stored by reference, so changes made through this object are seen by whoever passed
 * it in.
 */
public class Navegacion {

	private int Modulo;
	private int Animacion;
	private TreeMap<String, String > param;

	public Navegacion (int Modulo, int Animacion, TreeMap<String, String > param)
	{
		super();
		this.Modulo=Modulo;
		this.Animacion=Animacion;
		this.param=param;
	}

	public int Modulo()
	{
		return this.Modulo;
	}

	public void setModulo(int Modulo)
	{
		this.Modulo=Modulo;
	}

	/**
	 * Returns the int animation widened to double.
	 */
	public double getAnimacion()
	{
		return this.Animacion;
	}

	public void setAnimacion(int Animacion)
	{
		this.Animacion=Animacion;
	}

	public TreeMap<String, String > param()
	{
		return this.param;
	}

	public void setparam(TreeMap<String, String > param)
	{
		this.param=param;
	}

	/**
	 ************************************
	 * Obtiene el valor de un parametro
	 * @param key es la clave de busqueda del parametro
	 * @return El retorno de la funcion es el valor del parametro
	 */
	public String Obtener_Parametro(String key)
	{
		// Returns null when the map is empty or the key is absent. A NullPointerException is
		// thrown if the map itself is null.
		String value = null;
		if (!param.isEmpty())
		{
			if (param.containsKey(key))
			{
				value=param.get(key);
			}
		}
		return value;
	}

	/**
	 ************************************
	 * Elimina un parametro
	 * @param key es la clave de busqueda del parametro
	 * @return El retorno de la funcion indica si el parametro ha sido borrado
	 */
	public boolean removeParametro(String key)
	{
		// Returns false and leaves the map unchanged when it is empty or lacks the key.
		boolean changeSuccess = false;
		if (!param.isEmpty())
		{
			if (param.containsKey(key))
			{
				param.remove(key);
				changeSuccess = true;
			}
		}
		return changeSuccess;
	}

	/**
	 ************************************
	 * Modifica un parametro de la navegacion
	 * @param key es la clave de busqueda del parametro
	 * @param value es el nuevo valor
	 * @return el retorno de la funcion es si los datos han sido actualizados o no
	 */
	public boolean modifyParametro(String key, String value)
	{
		// Only replaces a key that already exists. On an empty map, or with a new key, it returns
		// false and stores nothing.
		boolean Cambion_correcto=false;
		if (!param.isEmpty())
		{
			if (param.containsKey(key))
			{
				param.remove(key);
				param.put(key, value);
				Cambion_correcto=true;
			}
		}
		return Cambion_correcto;
	}

	/**
	 ************************************
	 * Añade o modifica un parametro de la navegacion
	 * @param key es la clave de busqueda del parametro
	 * @param value es el valor a guardar
	 * @return el retorno de la funcion es si los datos han sido actualizados o no
	 */
	public boolean addParametro(String key, String value)
	{
		boolean Cambion_correcto=false;
		//Comprobacion de si existe el valor previo
		if (param.containsKey(key))
		{
			//En caso de que exista el valor previo lo damos de borrado
			param.remove(key);
			//Y posteriormente hacemos la insercion del nuevo valor
			param.put(key, value);
			Cambion_correcto=true;
		}else
		{
			param.put(key, value);
			Cambion_correcto=true;
		}
		return Cambion_correcto;
	}

	/**
	 ************************************
	 * Añade el parametro de returning para activar o mantener la navegacion en forma de retorno
	 * @return siempre true
	 */
	public boolean addReturning()
	{
		boolean Cambion_correcto = false;
		// This is the one path that writes into an empty map. It overwrites any previous
		// "returning" value.
		param.put("returning", "1");
		Cambion_correcto = true;
		return Cambion_correcto;
	}
}
