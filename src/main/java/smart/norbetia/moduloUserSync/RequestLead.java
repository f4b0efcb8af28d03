/*
 * Holds one request record with its ids, status, stay, creation time and timestamp string. It also
 * keeps a raw customData string together with separately supplied pieces of that data: a comment,
 * a product type and id, a further int id and a JsonNode of staff comments. The caller passes
 * these pieces in; nothing here extracts them, so the raw string and the split fields stay in step
 * only if whoever builds or updates the object keeps them so. Staff comments are held as JSON and
 * turned into RequestStaffComment objects through FuncionesShedule on each read, and getts_m turns
 * ts into epoch milliseconds.
 */
package smart.norbetia.moduloUserSync;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import smart.norbetia.lib.FuncionesShedule;

public class RequestLead {

    private int id;
    private int cmsModule;
    private String name;
    private String info_json;
    private String creationDatetime;
    private int user;
    private int service;
    private int status;
    private String customData;
    private int establishment;
    private int stay;
    private long ts_m;
    private String ts;
    /**
     * Separate from id; nothing here links the two.
     */
    private int cliId;

    private String customData_comment;
    private int customData_productType;
    private int customData_productId;
    private int customData_zendeskId;
    /**
     * Kept in JSON form. The getter converts it, while the setter takes JSON, so get and set use
     * different types.
     */
    private JsonNode staffComments;

    /**
     * cliId comes first and the split customData pieces last, and the last argument is stored in
     * staffComments. Many neighbouring ints, such as establishment and id, or service, status and
     * stay, compile in any order.
     */
    public RequestLead(int cliId,int cmsModule,String creationDatetime,int establishment,int id,String name,int service,int status,int stay,String ts,int user,String customData, String info_json, String customData_comment, int customData_productType, int customData_productId, int customData_zendeskId, JsonNode customData_staffComments) {
        this.cliId = cliId;
        this.cmsModule = cmsModule;
        this.creationDatetime = creationDatetime;
        this.establishment = establishment;
        this.id = id;
        this.name = name;
        this.service = service;
        this.status = status;
        this.stay = stay;
        this.ts = ts;
        this.user = user;
        this.customData = customData;
        this.info_json = info_json;

        this.customData_comment = customData_comment;
        this.customData_productType = customData_productType;
        this.customData_productId = customData_productId;
        this.customData_zendeskId = customData_zendeskId;
        this.staffComments = customData_staffComments;
    }

    public int getCliId(){return cliId;}
    public void setCliId(int cliId) {this.cliId = cliId;}

    public String getTs() {
        return ts;
    }
    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getCustomData_comment(){return customData_comment;}
    public void setCustomData_comment(String customData_comment) {this.customData_comment = customData_comment;}

    public int getCustomData_productType(){return customData_productType;}
    public void setCustomData_productType(int customData_productType) {this.customData_productType = customData_productType;}

    public int getCustomData_productId(){return customData_productId;}
    public void setCustomData_productId(int customData_productId) {this.customData_productId = customData_productId;}

    public int getCustomData_zendeskId(){return customData_zendeskId;}
    public void setCustomData_zendeskId(int customData_zendeskId) {this.customData_zendeskId = customData_zendeskId;}

    public String getInfo_json() {
        return info_json;
    }
    public void setInfo_json(String info_json) {
        this.info_json = info_json;
    }

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public String getCreationDatetime() {
        return creationDatetime;
    }
    public void setCreationDatetime(String creationDatetime) {
        this.creationDatetime = creationDatetime;
    }

    public int getStay() {
        return stay;
    }
    public void setStay(int stay) {
        this.stay = stay;
    }

    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }

    public int getEstablishment() {
        return establishment;
    }
    public void setEstablishment(int establishment) {
        this.establishment = establishment;
    }

    public int getCmsModule() {
        return cmsModule;
    }
    public void setCmsModule(int cmsModule) {
        this.cmsModule = cmsModule;
    }

    public String getCustomData() {
        return customData;
    }
    /**
     * Replaces only the raw string; the customData_ fields keep their earlier values.
     */
    public void setCustomData(String customData) {this.customData = customData;}

    public int getService() {
        return service;
    }
    public void setService(int service) {
        this.service = service;
    }

    public int getUser() {
        return user;
    }
    public void setUser(int user) {
        this.user = user;
    }

    /**
     * Same conversion as the other records: a new formatter per call, pattern yyyy-MM-dd HH:mm:ss
     * in the default time zone, and 0 when ts is null. With the device zone set to UTC, a ts one
     * second past the epoch yields 1000.
     */
    public long getts_m(){

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date hora1 = null;
        if(ts!= null)
        {
            try {
                hora1 = simpleDateFormat.parse(ts);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            return hora1.getTime();
        }
        else
            return 0;

    }

    public void setts_m(long ts_m) {
        this.ts_m = ts_m;
    }

    /**
     * Converts the stored JsonNode through FuncionesShedule on every call, so a change made via
     * setStaffComments shows up in the next result.
     */
    public ArrayList<RequestStaffComment> getStaffComments(){return FuncionesShedule.getStaffCommentsArray(staffComments);}
    public void setStaffComments(JsonNode staffComments) {this.staffComments = staffComments;}

}
