package smart.norbetia.iBeacons;

/**
 * One active beacon of the establishment: its id, its identifiers (uuid, major, minor) and the
 * proximity that triggers its alerts.
 */
public class Class_Sync_Alert_Ibeacons_Info
{
	private int beaconId;
	private String uuid;
	private int major;
	private int minor;
	private int proximityTrigger;

	/**
	 * Values are stored as given. Nothing checks the uuid or the ranges of major, minor or
	 * proximityTrigger.
	 */
	public Class_Sync_Alert_Ibeacons_Info(int beaconId, String uuid, int major, int minor, int proximityTrigger)
	{
		this.beaconId = beaconId;
		this.uuid = uuid;
		this.major = major;
		this.minor = minor;
		this.proximityTrigger = proximityTrigger;
	}

	public int getBeaconId() {
		return beaconId;
	}

	public String getUuid() {
		return uuid;
	}

	public int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}

	public int getProximityTrigger() {
		return proximityTrigger;
	}
}
