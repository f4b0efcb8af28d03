package smart.norbetia.lobby;

/**
 * Elemento del front page del lobby ya resuelto: para "random" y "next" guarda el objeto elegido
 * (titulo, imagen, id), de modo que la vista solo pinta y redirige.
 */
public class Item_FrontPage_Extend {

	private int itemType;
	private int itemId;
	private int serviceId;
	private int cmsModule;
	private String showAction;
	private String titulo;
	private String subtitulo;
	private int id_imagen;
	private String fecha;
	private String hora;

	/**
	 * The values are set once here and never changed, since the class has no setters.
	 * ProductsAdapter treats an id_imagen of 0 or -1 as no image of its own. A null hora or fecha
	 * is left out of the JSON the adapter builds when a cell is pressed.
	 */
	public Item_FrontPage_Extend(int itemType, int itemId, int serviceId, int cmsModule, String showAction,
			String titulo, String subtitulo, int id_imagen, String fecha, String hora) {
		this.itemType = itemType;
		this.itemId = itemId;
		this.serviceId = serviceId;
		this.cmsModule = cmsModule;
		this.showAction = showAction;
		this.titulo = titulo;
		this.subtitulo = subtitulo;
		this.id_imagen = id_imagen;
		this.fecha = fecha;
		this.hora = hora;
	}

	public int getItemType() {
		return itemType;
	}

	public int getItemId() {
		return itemId;
	}

	public int getserviceId() {
		return serviceId;
	}

	public int getcmsModule() {
		return cmsModule;
	}

	public String getShowAction() {
		return showAction;
	}

	public String getTitulo() {
		return titulo;
	}

	public String getSubtitulo() {
		return subtitulo;
	}

	public int getId_imagen() {
		return id_imagen;
	}

	public String getFecha() {
		return fecha;
	}

	public String getHora() {
		return hora;
	}
}
