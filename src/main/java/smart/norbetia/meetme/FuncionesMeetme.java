/*
 * Static helpers that turn server JSON into chat, user, message and social-profile objects, and
 * keep two kinds of local state: an in-memory list of chats and a per-chat message store in shared
 * preferences. Most parsers take a Jackson tree, list its keys through an org.json copy, and read
 * each entry's fields with a default for any that are missing. Many of them return a list sorted
 * by id, network code or timestamp. The chat list is built from MenuManager.user_sync_data by
 * getArrayChats or refreshChats; the lookup methods only read it, so they find nothing until one
 * of those two has run. The message store maps a chat id to a map of message id to message, each
 * carrying a leido flag. The store methods read the whole store, change it and write it back, and
 * the unread counters read it. A separate preference array holds favourite user ids.
 */
package smart.norbetia.meetme;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.norbetia.fragments.MenuManager;
import smart.norbetia.lib.FuncionesNodes;
import smart.norbetia.lib.Logger;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsRedirecciones;
import smart.norbetia.meetme.model.Chat;
import smart.norbetia.meetme.model.ChatUser;
import smart.norbetia.meetme.model.MeetmeUser;
import smart.norbetia.meetme.model.MensajeChat;
import smart.norbetia.meetme.model.UserSocialNetwork;
import smart.norbetia.meetme.model.UserSocialNetworkDataFacebook;
import smart.norbetia.meetme.model.UserSocialNetworkDataGoogle;
import smart.norbetia.meetme.model.UserSocialNetworkDataLinkedIn;
import smart.norbetia.moduloUserSync.EventAttendant;
import smart.norbetia.moduloUserSync.FuncionesUserSync;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.social.ConstantesSocial;
import smart.norbetia.tools.Funciones_aux;

public class FuncionesMeetme {

    /**
     * Cache of parsed chats, filled lazily by getArrayChats and replaced by refreshChats.
     * getChatFromId, compruebaChatCreado and getUsersFromChat only read it, so they find nothing
     * while it is null or empty. Because it is public, any assignment elsewhere changes what those
     * lookups see.
     */
    public static ArrayList<Chat> array_chats;
    /**
     * Count of stored message entries whose leido flag is false, summed over every chat. Only
     * refreshNumChatsNoLeidos writes it, so it stays 0 until that runs and does not follow later
     * changes to the store by itself.
     */
    private static int num_chats_no_leidos = 0;
    /**
     * Message type that decides which messages are written to the shared store and read back from
     * it. It is compared with equals, so case matters: "Text" would not pass.
     */
    private static String FILTRO_TEXTO_MEETME = "text";


    /**
     * Returns the last value computed by refreshNumChatsNoLeidos without reading storage; call
     * that method first after the store changes.
     */
    public static int getNumChatsNoLeidos() {
        return num_chats_no_leidos;
    }

    /**
     * Builds the chat list on first use from MenuManager.user_sync_data. When that node is null,
     * getChats returns null, the cache stays null and the next call tries again. Once a list
     * exists, later calls return it unchanged even if the sync node has changed, so use
     * refreshChats to rebuild it.
     */
    public static ArrayList<Chat> getArrayChats(Context context) {
        if (array_chats == null) {
            array_chats = getChats(MenuManager.user_sync_data, context);
        }
        return array_chats;
    }

    /**
     * Returns the members of users whose id appears in the JSON array stored under key favs of
     * preferences meetmefavs, in the order of users rather than the stored order. Example: stored
     * [7,3] with users of ids 3, 5 and 7 gives the users with ids 3 and 7, in that order. A user
     * equal to one already added, as judged by MeetmeUser.equals, is skipped. If the stored text
     * does not parse, or holds a non-integer, the users matched so far are returned.
     */
    public static ArrayList<MeetmeUser> getFavorites(Context context, ArrayList<MeetmeUser> users) {
        String faves = context.getSharedPreferences("meetmefavs", Context.MODE_PRIVATE).getString("favs", "[]");
        ArrayList<MeetmeUser> favs = new ArrayList<MeetmeUser>();
        try {
            JSONArray array = new JSONArray(faves);
            for (MeetmeUser user : users) {
                int id = user.getid();
                // The inner scan stops at the first matching stored id, so each user is added at
                // most once even if its id is stored twice.
                for (int i = 0; i < array.length(); i++) {
                    if (array.getInt(i) == id && !favs.contains(user)) {
                        favs.add(user);
                        break;
                    }
                }
            }
        } catch (JSONException e1) {
        }
        return favs;
    }

    /**
     * Reports whether the user's id is in the stored favourite array. A null context or unreadable
     * stored text gives false, and user.getid is only read once the array has at least one entry.
     */
    public static boolean isFavorite(Context context, MeetmeUser user) {
        if (context != null) {
            String faves = context.getSharedPreferences("meetmefavs", Context.MODE_PRIVATE).getString("favs", "[]");
            try {
                JSONArray array = new JSONArray(faves);
                for (int i = 0; i < array.length(); i++) {
                    if (array.getInt(i) == user.getid()) {
                        return true;
                    }
                }
            } catch (JSONException e1) {

            }
        }
        return false;
    }

    /**
     * Appends the user's id to the stored favourite array unless it is already there, in which
     * case it returns without writing. Example: stored [3,7] with id 5 becomes [3,7,5]; a second
     * call with 5 changes nothing. apply updates the in-memory preferences at once and writes to
     * disk asynchronously.
     */
    public static void addToFavorites(Context context, MeetmeUser user) {
        SharedPreferences prefs = context.getSharedPreferences("meetmefavs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String faves = prefs.getString("favs", "[]");
        try {
            JSONArray array = new JSONArray(faves);
            for (int i = 0; i < array.length(); i++)
                if (array.getInt(i) == user.getid()) return;
            array.put(user.getid());
            editor.putString("favs", array.toString());
            editor.apply();
        } catch (JSONException e1) {
        }
    }

    /**
     * Rewrites the favourite array without any occurrence of the user's id and keeps the other ids
     * in order. Example: [3,7,5] minus 7 becomes [3,5]. It writes even when the id was absent, and
     * leaves storage untouched if the stored text does not parse.
     */
    public static void removeFromFavorites(Context context, MeetmeUser user) {
        SharedPreferences prefs = context.getSharedPreferences("meetmefavs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String faves = prefs.getString("favs", "[]");
        try {
            JSONArray array = new JSONArray(faves);
            JSONArray newFaves = new JSONArray();
            for (int i = 0; i < array.length(); i++) {
                if (array.getInt(i) != user.getid()) newFaves.put(array.getInt(i));
            }
            editor.putString("favs", newFaves.toString());
            editor.apply();
        } catch (JSONException e1) {
        }
    }

    /**
     * Rebuilds the chat cache from MenuManager.user_sync_data. Lists that callers already hold are
     * not updated, and when that node is null the cache becomes null.
     */
    public static void refreshChats(Context context) {
        array_chats = getChats(MenuManager.user_sync_data, context);
    }

    /**
     * Parses a response whose data object maps numeric user ids to user fields, and returns the
     * users sorted by id. Unparseable text returns null, while a data node that
     * Funciones_Utilidades.Comprobar_node_valido rejects returns an empty list. Missing fields
     * keep the defaults set in the loop. For a present field of the wrong JSON kind, Jackson's
     * textValue gives null, intValue gives 0 and booleanValue gives false.
     */
    public static ArrayList<MeetmeUser> getMeetmeUsers(String nodo_str) {
        ObjectMapper mapper = new ObjectMapper();
        JsonNode nodo;
        try {
            nodo = mapper.readTree(nodo_str);
        } catch (JsonProcessingException e1) {
            e1.printStackTrace();
            return null;
        } catch (IOException e1) {
            e1.printStackTrace();
            return null;
        }

        ArrayList<MeetmeUser> ArrayListChatUsers = new ArrayList();
        if (Funciones_Utilidades.Comprobar_node_valido(nodo, "data")) {
            JsonNode json_overlay = nodo.path("data");

            //Como son un monton de registros para no hacer comprobaciones— conversion a String y de aqui a JSONObject para sacar las keys
            //y asi de poder además convertir las keys en claves del arraylist
            try {
                JSONObject objetos = new JSONObject(json_overlay.toString());
                Iterator<String> it = objetos.keys();
                // Runs once per key, taking keys from the org.json copy and values from the
                // Jackson node. Both come from the same text, so every key is found in
                // json_overlay.
                for (int i = 0; i < objetos.length(); i++) {

                    String uid = null;
                    String name = null;
                    String country = null;
                    JsonNode socialNetworks = null;
                    boolean blocked = false;
                    int gender = -1;
                    int photo = -1;
                    int age = 0;
                    String id_elemento = it.next();
                    if (json_overlay.has(id_elemento)) {
                        // The key itself becomes the user id. A non-numeric key throws
                        // NumberFormatException, which the JSONException handler does not catch,
                        // so it leaves the method.
                        int id = Integer.parseInt(id_elemento);
                        if (json_overlay.path(id_elemento).has("uid")) {
                            uid = json_overlay.path(id_elemento).get("uid").textValue();
                        }
                        if (json_overlay.path(id_elemento).has("gender")) {
                            gender = json_overlay.path(id_elemento).get("gender").intValue();
                        }
                        if (json_overlay.path(id_elemento).has("photo")) {
                            photo = json_overlay.path(id_elemento).get("photo").intValue();
                        }
                        if (json_overlay.path(id_elemento).has("name")) {
                            name = json_overlay.path(id_elemento).get("name").textValue();
                        }
                        if (json_overlay.path(id_elemento).has("country")) {
                            country = json_overlay.path(id_elemento).get("country").textValue();
                        }
                        if (json_overlay.path(id_elemento).has("socialNetworks")) {
                            socialNetworks = json_overlay.path(id_elemento).get("socialNetworks");
                        }
                        if (json_overlay.path(id_elemento).has("blocked")) {
                            blocked = json_overlay.path(id_elemento).get("blocked").booleanValue();
                        }
                        if (json_overlay.path(id_elemento).has("age")) {
                            age = json_overlay.path(id_elemento).get("age").intValue();
                        }


                        MeetmeUser meetmeuser = new MeetmeUser(id, uid, country, gender, name, photo, socialNetworks, blocked, age);
                        ArrayListChatUsers.add(meetmeuser);
                    }

                }
                // Sorts ascending by id. Collections.sort is stable, so equal ids keep the order
                // their keys were read in. Example: ids 9, 2, 5 come out as 2, 5, 9.
                Collections.sort(ArrayListChatUsers, new Comparator<MeetmeUser>() {
                    @Override
                    public int compare(MeetmeUser obj1, MeetmeUser obj2) {
                        return (obj1.getid() < obj2.getid() ? -1 : (obj1.getid() > obj2.getid() ? 1 : 0));
                    }
                });

            } catch (JSONException e) {
                // After a JSONException, the users collected so far are returned, unsorted if the
                // failure came before the sort.
                e.printStackTrace();
            }
        }
        return ArrayListChatUsers;
    }

    /**
     * Turns an object of social-network entries into UserSocialNetwork objects sorted by their
     * socialNetwork code. A null node returns null rather than an empty list, so callers must
     * handle both. The entry keys themselves are not kept. user, socialNetwork and status default
     * to -1, and socialId and socialNetworkData default to null, when missing.
     */
    public static ArrayList<UserSocialNetwork> getUserSocialNetworks(JsonNode nodo) {
        ArrayList<UserSocialNetwork> ArrayListSocialNetwork = null;
        if (nodo == null) {
            Logger.debugSR1_Full("EVENT", "EL NODO DE SOCIAL NETWORKS ES NULLLLLL ", "");
            return ArrayListSocialNetwork;
        }
        ArrayListSocialNetwork = new ArrayList();
        //Como son un monton de registros para no hacer comprobaciones— conversion a String y de aqui a JSONObject para sacar las keys
        //y asi de poder además convertir las keys en claves del arraylist
        JsonNode json_overlay = nodo;

        try {
            JSONObject objetos = new JSONObject(json_overlay.toString());
            Iterator<String> it = objetos.keys();
            for (int i = 0; i < objetos.length(); i++) {

                String id_elemento = it.next();
                String socialId = null;
                int user = -1;
                int socialNetwork = -1;
                int status = -1;
                JsonNode socialNetworkData = null;
                if (json_overlay.has(id_elemento)) {
                    if (json_overlay.path(id_elemento).has("socialId")) {
                        socialId = json_overlay.path(id_elemento).get("socialId").textValue();
                    }
                    if (json_overlay.path(id_elemento).has("user")) {
                        user = json_overlay.path(id_elemento).get("user").intValue();
                    }
                    if (json_overlay.path(id_elemento).has("socialNetwork")) {
                        socialNetwork = json_overlay.path(id_elemento).get("socialNetwork").intValue();
                    }
                    if (json_overlay.path(id_elemento).has("socialNetworkData")) {
                        socialNetworkData = json_overlay.path(id_elemento).get("socialNetworkData");
                    }
                    if (json_overlay.path(id_elemento).has("status")) {
                        status = json_overlay.path(id_elemento).get("status").intValue();
                    }
                    UserSocialNetwork usersocial = new UserSocialNetwork(user, socialNetwork, socialId, status, socialNetworkData);
                    ArrayListSocialNetwork.add(usersocial);

                }

            }
            // Ascending by socialNetwork code with a stable sort, so two entries with the same
            // code keep their key order. Entries with no code keep -1 and sort first.
            Collections.sort(ArrayListSocialNetwork, new Comparator<UserSocialNetwork>() {
                @Override
                public int compare(UserSocialNetwork obj1, UserSocialNetwork obj2) {
                    return (obj1.getSocialNetwork() < obj2.getSocialNetwork() ? -1 : (obj1.getSocialNetwork() > obj2.getSocialNetwork() ? 1 : 0));
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArrayListSocialNetwork;
    }

    /**
     * Builds Facebook profile data from a node whose id field is read as a string. The whole node
     * is passed on unchanged as the social data, and the network id is always
     * ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK whatever the node says. A null node, or one
     * without id, returns null, because getString throws and the broad catch swallows it.
     */
    public static UserSocialNetworkDataFacebook getUserSocialNetworksFacebook(JsonNode nodo, Context contexto) {
        UserSocialNetworkDataFacebook user_data_facebook = null;
        if (nodo != null) {
            try {

                JSONObject jsonnodo = new JSONObject(nodo.toString());


                Log.i("meetme2", "usersocial " + jsonnodo.toString());

                JsonNode social_data = nodo;
                String id_user_social = jsonnodo.getString("id");
                int id_network = ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK;

                Log.i("meetme2", "usersocial datos facebook: " + id_network + " " + id_user_social + " " + social_data);

                user_data_facebook = new UserSocialNetworkDataFacebook(id_user_social, id_network, social_data);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return user_data_facebook;
    }

    /**
     * Copies six optional text fields of a Google profile node into UserSocialNetworkDataGoogle,
     * leaving null for any field that is missing or not textual. A null node returns null.
     */
    public static UserSocialNetworkDataGoogle getUserSocialNetworksGoogle(JsonNode nodo, Context contexto) {
        UserSocialNetworkDataGoogle user_data_google = null;

        if (nodo == null) {
            return user_data_google;
        }

        String gender = null;
        String userName = null;
        String nick_name = null;
        String userEmail = null;
        String language = null;
        String publicProfileUrl = null;

        Logger.debugSR1_Full("SOCIAL", "--------el nodo es : ", nodo.toString(), "");


        if (nodo.has("gender")) {
            gender = nodo.get("gender").textValue();
        }
        if (nodo.has("userName")) {
            userName = nodo.get("userName").textValue();
        }
        if (nodo.has("nick_name")) {
            nick_name = nodo.get("nick_name").textValue();
        }
        if (nodo.has("userEmail")) {
            userEmail = nodo.get("userEmail").textValue();
        }
        if (nodo.has("language")) {
            language = nodo.get("language").textValue();
        }
        // publicProfileUrl wins when both keys exist, and userProfilePicUrl is only a fallback.
        // Example: a node with only userProfilePicUrl puts that picture address in the profile URL
        // slot.
        if (nodo.has("publicProfileUrl")) {
            publicProfileUrl = nodo.get("publicProfileUrl").textValue();
        } else if (nodo.has("userProfilePicUrl")) {
            publicProfileUrl = nodo.get("userProfilePicUrl").textValue();
        }

        user_data_google = new UserSocialNetworkDataGoogle(gender, userName, nick_name, userEmail, language, publicProfileUrl);

        return user_data_google;
    }

    /**
     * Copies LinkedIn profile fields into UserSocialNetworkDataLinkedIn; text fields that are
     * missing or not textual stay null. positions is passed as the raw Jackson node, null when
     * absent, and a null input node returns null. pictureUrl and picture are read independently,
     * and neither replaces the other.
     */
    public static UserSocialNetworkDataLinkedIn getUserSocialNetworksLinkedin(JsonNode nodo, Context contexto) {
        UserSocialNetworkDataLinkedIn user_data_linkedin = null;
        if (nodo == null) {
            return user_data_linkedin;
        }
        ArrayList<UserSocialNetwork> ArrayListSocialNetwork = null;
        ArrayListSocialNetwork = new ArrayList();
        String id = null;
        String headline = null;
        String lastName = null;
        String firstName = null;
        String email = null;
        String publicProfileUrl = null;
        String pictureUrl = null;

        JsonNode positions = null;
        String picture = null;

        Logger.debugSR1_Full("SOCIAL", "--------el nodo es : ", nodo.toString(), "");


        if (nodo.has("id")) {
            id = nodo.get("id").textValue();
        }
        if (nodo.has("headline")) {
            headline = nodo.get("headline").textValue();
        }
        if (nodo.has("lastName")) {
            lastName = nodo.get("lastName").textValue();
        }
        if (nodo.has("firstName")) {
            firstName = nodo.get("firstName").textValue();
        }
        if (nodo.has("email")) {
            email = nodo.get("email").textValue();
        }
        if (nodo.has("publicProfileUrl")) {
            publicProfileUrl = nodo.get("publicProfileUrl").textValue();
        }

        if (nodo.has("pictureUrl")) {
            pictureUrl = nodo.get("pictureUrl").textValue();
        }
        if (nodo.has("picture")) {
            picture = nodo.get("picture").textValue();
        }
        if (nodo.has("positions")) {
            positions = nodo.get("positions");
        }


        user_data_linkedin = new UserSocialNetworkDataLinkedIn(id, headline, lastName, firstName, email, publicProfileUrl, pictureUrl, picture, positions);

        return user_data_linkedin;
    }

    /**
     * Picks a profile picture URL from a person's social-network list, using the MeetmeUser when
     * given and the EventAttendant only when the user is null. Only entries with network code 1 or
     * 4 are examined. Code 1 reads getSocialNetworkDataFacebook and uses getPictureSocialData;
     * code 4 reads getSocialNetworkDataLinkedin and uses getPictureUrl. The first value
     * Utils.checkStr accepts is returned. Null comes back when both arguments are null, when the
     * list is empty, or when no entry yields an accepted value.
     */
    public static String getImageUrlFromSocial(MeetmeUser meetmeuser, EventAttendant eventattendant, Context contexto) {

        ArrayList<UserSocialNetwork> array_user_social_networks = null;
        String pictureSocialData = null;

        boolean preferencia_linkedin = false;
        if (meetmeuser != null) {
            array_user_social_networks = meetmeuser.getSocialNetworks();
        } else if (eventattendant != null) {
            preferencia_linkedin = true;
            array_user_social_networks = eventattendant.getSocialNetworks();
        }

        if (array_user_social_networks == null || array_user_social_networks.size() == 0) {
            return pictureSocialData;
        }
        // Attendant lists are scanned from the last entry back. Example: for a list with codes [1,
        // 4] where both carry pictures, an attendant gets the code 4 picture and a MeetmeUser gets
        // the code 1 picture.
        if (preferencia_linkedin) {
            int tamsocial = array_user_social_networks.size();
            //para los asistentes se recorren las redes sociales desde la ultima
            for (int i = tamsocial - 1; i >= 0; i--) {
                UserSocialNetwork userSocialNetwork_aux = array_user_social_networks.get(i);
                int socialnetwork = userSocialNetwork_aux.getSocialNetwork();

                if (socialnetwork == 1) {
                    UserSocialNetworkDataFacebook user_facebook = userSocialNetwork_aux.getSocialNetworkDataFacebook(contexto);
                    pictureSocialData = user_facebook.getPictureSocialData();

                    if (Utils.checkStr(pictureSocialData)) {
                        return pictureSocialData;
                    }

                } else if (socialnetwork == 4) {
                    UserSocialNetworkDataLinkedIn user_linkedin = userSocialNetwork_aux.getSocialNetworkDataLinkedin(contexto);
                    pictureSocialData = user_linkedin.getPictureUrl();

                    if (Utils.checkStr(pictureSocialData)) {
                        return pictureSocialData;
                    }
                }
            }
        } else {
            int tamsocial = array_user_social_networks.size();
            // The forward scan gives earlier entries priority. pictureSocialData may still hold a
            // rejected value when the loop ends, which is why the method finishes with an explicit
            // null instead of returning that variable.
            for (int i = 0; i < tamsocial; i++) {
                UserSocialNetwork userSocialNetwork_aux = array_user_social_networks.get(i);
                int socialnetwork = userSocialNetwork_aux.getSocialNetwork();
                Log.i("meetme2", "network " + socialnetwork);

                if (socialnetwork == 1) {
                    UserSocialNetworkDataFacebook user_facebook = userSocialNetwork_aux.getSocialNetworkDataFacebook(contexto);
                    pictureSocialData = user_facebook.getPictureSocialData();

                    if (Utils.checkStr(pictureSocialData)) {
                        return pictureSocialData;
                    }

                } else if (socialnetwork == 4) {
                    UserSocialNetworkDataLinkedIn user_linkedin = userSocialNetwork_aux.getSocialNetworkDataLinkedin(contexto);
                    pictureSocialData = user_linkedin.getPictureUrl();

                    if (Utils.checkStr(pictureSocialData)) {
                        return pictureSocialData;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Converts an object keyed by numeric user id into ChatUser objects sorted by id. Here gender
     * is read as a boolean, status and photo as ints defaulting to -1, and joined, leave, name,
     * country and ts stay null when missing. A non-numeric key throws NumberFormatException from
     * Integer.valueOf, which is not caught here.
     */
    public static ArrayList<ChatUser> getChatUsers(JsonNode nodo, Context contexto) {

        ArrayList<ChatUser> ArrayListChatUsers = new ArrayList();

        //Como son un monton de registros para no hacer comprobaciones— conversion a String y de aqui a JSONObject para sacar las keys
        //y asi de poder además convertir las keys en claves del arraylist
        JsonNode json_overlay = nodo;

        try {
            JSONObject objetos = new JSONObject(json_overlay.toString());
            Iterator<String> it = objetos.keys();
            for (int i = 0; i < objetos.length(); i++) {

                int status = -1;
                int photo = -1;
                String joined = null;
                String leave = null;
                String name = null;
                String country = null;
                boolean starter = false;
                boolean gender = false;
                String ts = null;

                String id_elemento = it.next();
                if (json_overlay.has(id_elemento)) {
                    if (json_overlay.path(id_elemento).has("status")) {
                        status = json_overlay.path(id_elemento).get("status").intValue();
                    }
                    if (json_overlay.path(id_elemento).has("photo")) {
                        photo = json_overlay.path(id_elemento).get("photo").intValue();
                    }
                    if (json_overlay.path(id_elemento).has("joined")) {
                        joined = json_overlay.path(id_elemento).get("joined").textValue();
                    }
                    if (json_overlay.path(id_elemento).has("leave")) {
                        leave = json_overlay.path(id_elemento).get("leave").textValue();
                    }
                    if (json_overlay.path(id_elemento).has("name")) {
                        name = json_overlay.path(id_elemento).get("name").textValue();
                    }
                    if (json_overlay.path(id_elemento).has("country")) {
                        country = json_overlay.path(id_elemento).get("country").textValue();
                    }
                    if (json_overlay.path(id_elemento).has("starter")) {
                        starter = json_overlay.path(id_elemento).get("starter").booleanValue();
                    }
                    if (json_overlay.path(id_elemento).has("gender")) {
                        gender = json_overlay.path(id_elemento).get("gender").booleanValue();
                    }

                    if (json_overlay.path(id_elemento).has("ts")) {
                        ts = json_overlay.path(id_elemento).get("ts").textValue();
                    }

                    // The entry key, not a field inside the entry, supplies the user id, so
                    // entries without an id field still get one.
                    ChatUser chatuser = new ChatUser(Integer.valueOf(id_elemento).intValue(), starter, joined, leave, status, name, country, gender, photo, ts);
                    ArrayListChatUsers.add(chatuser);
                }

            }
            // Ascending by id with a stable sort; for keys "11", "4", "7" the users come out 4, 7,
            // 11.
            Collections.sort(ArrayListChatUsers, new Comparator<ChatUser>() {
                @Override
                public int compare(ChatUser obj1, ChatUser obj2) {
                    return (obj1.getId() < obj2.getId() ? -1 : (obj1.getId() > obj2.getId() ? 1 : 0));
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ArrayListChatUsers;
    }

    /**
     * Reads data.chats from a sync node and returns one Chat per entry, sorted by each entry's id
     * field rather than its key. A null node returns null. A node without data.chats, or whose
     * data Funciones_Utilidades.Comprobar_node_valido rejects, returns an empty list. Missing ints
     * default to -1, texts and users to null, and groupalConversation to false.
     */
    public static ArrayList<Chat> getChats(JsonNode nodo, Context contexto) {
        if (nodo == null) {
            return null;
        }
        ArrayList<Chat> ArrayListChats = new ArrayList();

        if (Funciones_Utilidades.Comprobar_node_valido(nodo, "data")) {
            if (nodo.path("data").has("chats")) {
                JsonNode json_overlay = nodo.path("data").path("chats");

                //Como son un monton de registros para no hacer comprobaciones— conversion a String y de aqui a JSONObject para sacar las keys
                //y asi de poder además convertir las keys en claves del arraylist
                try {
                    JSONObject objetos = new JSONObject(json_overlay.toString());
                    Iterator<String> it = objetos.keys();
                    for (int i = 0; i < objetos.length(); i++) {

                        int id = -1;
                        int appId = -1;
                        String conversationName = null;
                        int establishment = -1;
                        String hash = null;
                        int participants = -1;
                        int photo = -1;
                        String started = null;
                        int starter = -1;
                        String userStatus = null;
                        JsonNode users = null;
                        boolean groupalConversation = false;
                        String ts = null;
                        int itemType = -1;
                        int itemId = -1;


                        String id_elemento = it.next();
                        if (json_overlay.has(id_elemento)) {
                            if (json_overlay.path(id_elemento).has("id")) {
                                id = json_overlay.path(id_elemento).get("id").intValue();
                            }
                            if (json_overlay.path(id_elemento).has("appId")) {
                                appId = json_overlay.path(id_elemento).get("appId").intValue();
                            }
                            if (json_overlay.path(id_elemento).has("establishment")) {
                                establishment = json_overlay.path(id_elemento).get("establishment").intValue();
                            }
                            if (json_overlay.path(id_elemento).has("participants")) {
                                participants = json_overlay.path(id_elemento).get("participants").intValue();
                            }
                            if (json_overlay.path(id_elemento).has("photo")) {
                                photo = json_overlay.path(id_elemento).get("photo").intValue();
                            }
                            if (json_overlay.path(id_elemento).has("starter")) {
                                starter = json_overlay.path(id_elemento).get("starter").intValue();
                            }
                            if (json_overlay.path(id_elemento).has("conversationName")) {
                                conversationName = json_overlay.path(id_elemento).get("conversationName").textValue();
                            }
                            if (json_overlay.path(id_elemento).has("hash")) {
                                hash = json_overlay.path(id_elemento).get("hash").textValue();
                            }
                            if (json_overlay.path(id_elemento).has("started")) {
                                started = json_overlay.path(id_elemento).get("started").textValue();
                            }
                            if (json_overlay.path(id_elemento).has("userStatus")) {
                                userStatus = json_overlay.path(id_elemento).get("userStatus").textValue();
                            }
                            if (json_overlay.path(id_elemento).has("users")) {
                                // The raw users node is handed to Chat unparsed; path and get
                                // return the same node here because has has already confirmed the
                                // key.
                                users = json_overlay.path(id_elemento).path("users");
                            }
                            if (json_overlay.path(id_elemento).has("groupalConversation")) {
                                groupalConversation = json_overlay.path(id_elemento).get("groupalConversation").booleanValue();
                            }
                            if (json_overlay.path(id_elemento).has("ts")) {
                                ts = json_overlay.path(id_elemento).get("ts").textValue();
                            }
                            if (json_overlay.path(id_elemento).has("itemId")) {
                                itemId = json_overlay.path(id_elemento).get("itemId").intValue();
                            }
                            if (json_overlay.path(id_elemento).has("itemType")) {
                                itemType = json_overlay.path(id_elemento).get("itemType").intValue();
                            }


                            Logger.debugSR1_Basic("MEETME", "-----------------1");
                            Logger.debugSR1_Basic("MEETME", "params metidos itemId: " + itemId + " itemType: " + itemType);
                            Logger.debugSR1_Basic("MEETME", "json_overlay: " + json_overlay.toString());
                            Logger.debugSR1_Basic("MEETME", "-----------------");

                            Chat chat_meetme = new Chat(contexto, id, appId, conversationName, establishment, groupalConversation, hash, participants, photo, started, starter, userStatus, users, ts, itemType, itemId);
                            ArrayListChats.add(chat_meetme);
                        }

                    }
                    // Chats whose entry lacks an id field keep -1 and therefore sort before every
                    // chat with a real id.
                    Collections.sort(ArrayListChats, new Comparator<Chat>() {
                        @Override
                        public int compare(Chat obj1, Chat obj2) {
                            return (obj1.getId() < obj2.getId() ? -1 : (obj1.getId() > obj2.getId() ? 1 : 0));
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return ArrayListChats;

    }

    /**
     * Stores a newly created chat in the cached user-sync node. The response's data object is
     * wrapped under the given chat id and merged into data.chats of
     * FuncionesUserSync.node_user_sync through updateElement. The result is then passed to
     * FuncionesUserSync.getUserSyncNode, saved under user_sync_node_shared and handed to
     * MenuManager.setUserSyncData. Parse failures, or a response without data, return before
     * anything changes. array_chats is not touched here; refreshChats rebuilds it.
     */
    public static void syncChatCreated(String nodo_str, Context context, String idchat) {
        ObjectMapper mapper = new ObjectMapper();
        JsonNode nodo;
        try {
            nodo = mapper.readTree(nodo_str);
        } catch (JsonProcessingException e1) {
            e1.printStackTrace();
            return;
        } catch (IOException e1) {
            e1.printStackTrace();
            return;
        } catch (Exception e1) {
            e1.printStackTrace();
            return;
        }

        // Example: a response {"data":{"id":12,...}} with idchat "12" becomes
        // {"12":{"id":12,...}}. That is the same shape as the entries of data.chats, so
        // updateElement can add or replace chat 12 by key.
        if (nodo.has("data")) {

            JSONObject jsonaux = new JSONObject();
            try {
                JSONObject jsonnodo = new JSONObject(nodo.get("data").toString());
                jsonaux.put(idchat, jsonnodo);

            } catch (JSONException e) {
                // If wrapping fails, jsonaux stays empty. updateElement then inserts nothing and
                // returns the sync node unchanged, and that node is still saved below.
                e.printStackTrace();
            }
            Logger.debugEntire("nodo chat creado: " + jsonaux.toString());
            //////parse jsonob to jsonnode
            ObjectMapper mapper1 = new ObjectMapper();
            try {
                nodo = mapper1.readTree(jsonaux.toString());
            } catch (JsonProcessingException e1) {
                e1.printStackTrace();
                return;
            } catch (IOException e1) {
                e1.printStackTrace();
                return;
            } catch (Exception e1) {
                e1.printStackTrace();
                return;
            }
            ///////////fin parse jsonob to json node
        } else {
            return;
        }


        if (nodo != null) {
            if (nodo != null) {
                Log.i("testin app4", "updating userdata6");

                Log.i("testin app4", "nodo usersync que viene " + nodo.toString());

                if (FuncionesUserSync.node_user_sync != null) {
                    Log.i("testin app4", "antes de nada nodo: " + FuncionesUserSync.node_user_sync.toString());
                } else {
                    Log.i("testin app4", "antes de nada nodo: a null");
                }

                if (FuncionesUserSync.node_user_sync != null) {
                    Log.i("testin app4", "despues de alerts y bookings nodo: " + FuncionesUserSync.node_user_sync.toString());
                } else {
                    Log.i("testin app4", "despues de alerts y bookings: a null");
                }
                //se mezcla el chat creado dentro del objeto chats del nodo user sync
                FuncionesUserSync.node_user_sync = FuncionesMeetme.updateElement(FuncionesUserSync.node_user_sync, nodo, context, "chats");


                if (FuncionesUserSync.node_user_sync != null) {
                    Logger.debugSR1_Full("nodo usersync recien updated", "nodo usersync recien updated " + FuncionesUserSync.node_user_sync.toString());
                } else {
                    Log.i("testin app4", "nodo usersync recien updated a null");
                }

                if (FuncionesUserSync.node_user_sync != null) {
                    // Runs after the merge, so getUserSyncNode, the saved copy and MenuManager all
                    // receive the same text. Exceptions from setUserSyncData are caught and
                    // printed after the save has already happened.
                    FuncionesUserSync.getUserSyncNode(context, FuncionesUserSync.node_user_sync.toString());
                    FuncionesNodes.saveSharedUnique(context, "user_sync_node_shared", FuncionesUserSync.node_user_sync.toString());
                    try {
                        MenuManager.setUserSyncData(FuncionesUserSync.node_user_sync);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } else {
                Log.i("testin app4", "updating userdata7");
            }
        }

    }

    /**
     * Returns nodo_orig with data.<name_elemento> overlaid by the top-level entries of
     * nodo_update. Each key of the update replaces the whole entry with that key, and existing
     * keys not in the update are kept. Other members of data and of the root are copied through.
     * Example: chats {"5":A} with update {"12":B,"5":C} gives {"5":C,"12":B}.
     */
    public static JsonNode updateElement(JsonNode nodo_orig, JsonNode nodo_update, Context contexto, String name_elemento) {

        JSONObject jsonob_actualizando = null;

        // When the original node is null or lacks the element, the overlay starts from an empty
        // object, so the result holds only the update's entries.
        if (nodo_orig != null && nodo_orig.path("data").has(name_elemento)) {
            JsonNode json_data_elemento_orig = nodo_orig.path("data").get(name_elemento);
            try {
                jsonob_actualizando = new JSONObject(json_data_elemento_orig.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            jsonob_actualizando = new JSONObject();
        }

        boolean inserto_elementos_nuevos_o_modificados = false;

        try {
            JSONObject objetos = new JSONObject(nodo_update.toString());
            Iterator<String> it = objetos.keys();
            for (int i = 0; i < objetos.length(); i++) {

                String id_elemento = it.next();
                if (nodo_update.has(id_elemento)) {

                    // The replacement is shallow. Example: a chat entry in the update without a
                    // messages field drops whatever messages that chat had under the same key.
                    jsonob_actualizando.put(id_elemento, objetos.get(id_elemento));
                    inserto_elementos_nuevos_o_modificados = true;
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With an empty update nothing is rebuilt and the same node instance is returned. With a
        // null original, a new {"data":{name_elemento:{...}}} is built from scratch.
        if (inserto_elementos_nuevos_o_modificados) {
            try {
                JSONObject jsonob_res;
                JSONObject jsondataResultado;
                if (nodo_orig != null) {
                    jsonob_res = new JSONObject(nodo_orig.toString());
                    jsondataResultado = new JSONObject(jsonob_res.get("data").toString());

                } else {//entonces se crea de cero
                    jsonob_res = new JSONObject();
                    jsondataResultado = new JSONObject();
                }

                jsondataResultado.put(name_elemento, jsonob_actualizando);
                jsonob_res.put("data", jsondataResultado);

                // The rebuilt JSON text is turned back into a tree by FuncionesUserSync.strToNode.
                // If a JSONException occurs before this, the original node is returned unchanged.
                nodo_orig = FuncionesUserSync.strToNode(contexto, jsonob_res.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return nodo_orig;
    }

    /**
     * Parses a create-chat response whose data object is a single chat, and builds one Chat from
     * it with the same field defaults as getChats. Unparseable text, a null tree, or data that
     * Funciones_Utilidades.Comprobar_node_valido rejects returns null. Unlike syncChatCreated, it
     * stores the chat nowhere.
     */
    public static Chat getChatFromCreateChat(String nodo_str, Context contexto) {
        ObjectMapper mapper = new ObjectMapper();
        JsonNode nodo;
        try {
            nodo = mapper.readTree(nodo_str);
            if (nodo == null) {
                return null;
            }
        } catch (JsonProcessingException e1) {
            e1.printStackTrace();
            return null;
        } catch (IOException e1) {
            e1.printStackTrace();
            return null;
        } catch (Exception e1) {
            e1.printStackTrace();
            return null;
        }
        Chat chat_meetme = null;
        if (Funciones_Utilidades.Comprobar_node_valido(nodo, "data")) {
            JsonNode json_overlay = nodo.path("data");

            int id = -1;
            int appId = -1;
            String conversationName = null;
            int establishment = -1;
            String hash = null;
            int participants = -1;
            int photo = -1;
            String started = null;
            int starter = -1;
            String userStatus = null;
            JsonNode users = null;
            boolean groupalConversation = false;
            String ts = null;
            int itemType = -1;
            int itemId = -1;

            if (json_overlay.has("id")) {
                id = json_overlay.get("id").intValue();
            }
            if (json_overlay.has("establishment")) {
                establishment = json_overlay.get("establishment").intValue();
            }
            if (json_overlay.has("hash")) {
                hash = json_overlay.get("hash").textValue();
            }
            if (json_overlay.has("started")) {
                started = json_overlay.get("started").textValue();
            }
            if (json_overlay.has("participants")) {
                participants = json_overlay.get("participants").intValue();
            }
            if (json_overlay.has("starter")) {
                starter = json_overlay.get("starter").intValue();
            }
            if (json_overlay.has("appId")) {
                appId = json_overlay.get("appId").intValue();
            }
            if (json_overlay.has("ts")) {
                ts = json_overlay.get("ts").textValue();
            }

            if (json_overlay.has("photo")) {
                photo = json_overlay.get("photo").intValue();
            }
            if (json_overlay.has("conversationName")) {
                conversationName = json_overlay.get("conversationName").textValue();
            }
            if (json_overlay.has("userStatus")) {
                userStatus = json_overlay.get("userStatus").textValue();
            }
            if (json_overlay.has("users")) {
                users = json_overlay.path("users");
            }
            if (json_overlay.has("groupalConversation")) {
                groupalConversation = json_overlay.get("groupalConversation").booleanValue();
            }
            if (json_overlay.has("itemId")) {
                itemId = json_overlay.get("itemId").intValue();
            }
            if (json_overlay.has("itemType")) {
                itemType = json_overlay.get("itemType").intValue();
            }

            Logger.debugSR1_Basic("MEETME", "-----------------2");
            Logger.debugSR1_Basic("MEETME", "params metidos itemId: " + itemId + " itemType: " + itemType);
            Logger.debugSR1_Basic("MEETME", "json_overlay: " + json_overlay.toString());
            Logger.debugSR1_Basic("MEETME", "-----------------");
            chat_meetme = new Chat(contexto, id, appId, conversationName, establishment, groupalConversation, hash, participants, photo, started, starter, userStatus, users, ts, itemType, itemId);
        }
        return chat_meetme;
    }

    /**
     * Searches the cached chats in order by comparing id_chat with the decimal text of each chat
     * id, so "12" matches id 12 but "012" or " 12" do not. Returns null when no chat matches or
     * the cache is null or empty. It never loads the cache, so getArrayChats or refreshChats must
     * have run first.
     */
    public static Chat getChatFromId(String id_chat, Context context) {
        if (array_chats != null && array_chats.size() > 0) {
            Logger.debugSR1_Basic("MEETME", "array_chats.size() " + array_chats.size());
            for (int i = 0; i < array_chats.size(); i++) {
                Chat chat_aux = array_chats.get(i);
                Log.i("meetme", "compara ids: " + id_chat + " con " + String.valueOf(chat_aux.getId()));
                if (id_chat.equals(String.valueOf(chat_aux.getId()))) {
                    Logger.debugSR1_Basic("MEETME", "chat cogido " + chat_aux.getId() + " : " + chat_aux.getItemId() + " : " + chat_aux.getItemType());
                    Logger.debugSR1_Basic("MEETME", "array_chats.size() " + array_chats.size());
                    return chat_aux;
                }
            }
        } else {
            Logger.debugSR1_Basic("MEETME", "array_chats.size() es 0");
        }
        return null;
    }

    /**
     * Searches the cached chats for one whose participants count equals the number of ids and
     * whose user ids Utils.comparaArraysEquals reports equal to them. It returns that chat's id as
     * text, or null. A uiduser_attendant that Utils.checkStr accepts is appended to the caller's
     * array first, so the array changes in place and counts toward the match. Example: [3] with
     * attendant "8" becomes [3,8], and only chats with participants 2 are compared.
     */
    public static String compruebaChatCreado(JSONArray array_user_uids, Context context, String uiduser_attendant) {

        if (Utils.checkStr(uiduser_attendant)) {
            // Integer.parseInt throws NumberFormatException for a non-numeric attendant id before
            // any chat is examined.
            array_user_uids.put(Integer.parseInt(uiduser_attendant));
        }

        Log.i("meetme", "arrays: " + array_user_uids.toString());
        if (array_chats != null && array_chats.size() > 0) {
            for (int i = 0; i < array_chats.size(); i++) {

                Chat chat_aux = array_chats.get(i);
                Log.i("meetme", "chat iteracion: " + chat_aux.chatToString());

                int participants = chat_aux.getParticipants();
                // Checking the participant count first skips building id arrays for chats that
                // cannot match. Chats with no count keep -1 and never match.
                if (participants == array_user_uids.length()) {

                    try {
                        ArrayList<ChatUser> array_users;
                        array_users = chat_aux.getUsers();

                        if (array_users != null && array_users.size() > 0) {
                            JSONArray jsonarray_ids_users_chat = new JSONArray();
                            for (int j = 0; j < array_users.size(); j++) {
                                ChatUser chat_user = array_users.get(j);
                                jsonarray_ids_users_chat.put(chat_user.getId());
                            }
                            if (Utils.comparaArraysEquals(jsonarray_ids_users_chat, array_user_uids)) {

                                return String.valueOf(chat_aux.getId());
                            }
                        }
                    } catch (Exception e) {
                        // A failure while reading one chat's users is printed, and the search
                        // moves on to the next chat.
                        e.printStackTrace();
                    }
                }

            }
        }
        return null;
    }

    /**
     * Returns a JSON array text holding the id of every user in the cached chat id_chat except
     * myuiduser, in the chat's user order. Example: users 3, 8 and 11 with myuiduser 8 give
     * "[3,11]". When the cache is empty or no chat matches, "[]" is returned. id_chat is parsed on
     * each comparison, so a non-numeric value throws NumberFormatException once the cache holds
     * any chat.
     */
    public static String getUsersFromChat(Context context, String id_chat, int myuiduser) {
        JSONArray array_user_uids = new JSONArray();
        if (array_chats != null && array_chats.size() > 0) {
            for (int i = 0; i < array_chats.size(); i++) {
                Chat chat_aux = array_chats.get(i);
                Log.i("meetme", "chat iteracion: " + chat_aux.chatToString());
                Log.i("pushes", "idque viene: " + id_chat + " iddelchat:" + chat_aux.getId());
                if (chat_aux.getId() == Integer.parseInt(id_chat)) {
                    ArrayList<ChatUser> arrusers = chat_aux.getUsers();
                    for (int j = 0; j < arrusers.size(); j++) {
                        try {
                            if (arrusers.get(j).getId() != myuiduser) {
                                array_user_uids.put(arrusers.get(j).getId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Stops at the first chat with a matching id, so a duplicate id later in the
                    // cache is never read.
                    break;
                }
            }
        }
        return array_user_uids.toString();

    }

    /**
     * Reads data.chats.<id_chat>.messages from a sync node and returns its messages sorted by
     * timestamp, oldest first. Messages lacking a timestamp get -1 and sort first; messageFrom
     * defaults to -1 and text fields to null. A missing level anywhere on that path gives an empty
     * list. Any exception while building returns what was collected so far.
     */
    public static ArrayList<MensajeChat> getMensajesByIdChat(Context contexto, JsonNode json_node, String id_chat) {
        ArrayList<MensajeChat> ArrayListMensajes_Chat_Meetme = new ArrayList();


        if (Funciones_Utilidades.Comprobar_node_valido(json_node, "data") && json_node.path("data").has("chats")) {
            if (json_node.path("data").path("chats").has(id_chat)) {
                if (json_node.path("data").path("chats").path(id_chat).has("messages")) {
                    JsonNode json_overlay = json_node.path("data").get("chats").path(id_chat).get("messages");

                    try {
                        JSONObject objetos = new JSONObject(json_overlay.toString());
                        Iterator<String> it = objetos.keys();
                        for (int i = 0; i < objetos.length(); i++) {

                            String message = null;
                            String messageId = null;
                            String messageType = null;
                            long timestamp = -1;

                            int messageFrom = -1;
                            String id_elemento = it.next();

                            if (json_overlay.has(id_elemento)) {
                                JsonNode userNode = json_overlay.get(id_elemento);


                                if (json_overlay.path(id_elemento).has("message")) {
                                    message = json_overlay.path(id_elemento).get("message").textValue();
                                }
                                if (json_overlay.path(id_elemento).has("messageFrom")) {
                                    messageFrom = json_overlay.path(id_elemento).get("messageFrom").intValue();
                                }
                                if (json_overlay.path(id_elemento).has("messageId")) {
                                    messageId = json_overlay.path(id_elemento).get("messageId").textValue();
                                }
                                if (json_overlay.path(id_elemento).has("messageType")) {
                                    messageType = json_overlay.path(id_elemento).get("messageType").textValue();
                                }
                                if (json_overlay.path(id_elemento).has("timestamp")) {
                                    timestamp = json_overlay.path(id_elemento).get("timestamp").longValue();
                                }
                                // Passes false in the position that getChatsFromIdShared fills
                                // from the stored leido flag, so messages built here always start
                                // unread.
                                MensajeChat mensajes_Chat_Meetme = new MensajeChat(message, messageFrom, messageId, messageType, timestamp, false, id_chat);
                                ArrayListMensajes_Chat_Meetme.add(mensajes_Chat_Meetme);
                            }
                        }


                        Collections.sort(ArrayListMensajes_Chat_Meetme, new Comparator<MensajeChat>() {
                            @Override
                            public int compare(MensajeChat obj1, MensajeChat obj2) {
                                return (obj1.gettimestamp() < obj2.gettimestamp() ? -1 : (obj1.gettimestamp() > obj2.gettimestamp() ? 1 : 0));
                            }
                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

            }
        }
        return ArrayListMensajes_Chat_Meetme;

    }

    /**
     * Reads the whole local message store. It is an object mapping chat id to an object mapping
     * message id to a message with messageId, message, messageFrom, messageType, timestamp, leido
     * and, from some writers, idchat. If the stored text does not parse as a JSON object, an empty
     * object is returned, so callers never receive null.
     */
    public static JSONObject getChatsFromShared(Context context) {
        String chats = Funciones_aux.getVariosElementosShared(context, "meetme_shared_new_manager", "meetme_chats", "");
        JSONObject json_str_coge = new JSONObject();
        try {
            json_str_coge = new JSONObject(chats);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return json_str_coge;
    }

    /**
     * Returns the message map of one chat, or an empty object when the chat is absent or storage
     * does not parse. Storage is read and parsed separately from getChatsFromShared, so the two
     * results are independent objects. The writers therefore put this map back into the whole
     * store before writing it.
     */
    public static JSONObject getChatsFromIdChatShared(Context context, String id_chat) {
        String chats = Funciones_aux.getVariosElementosShared(context, "meetme_shared_new_manager", "meetme_chats", "");
        JSONObject json_str_coge = new JSONObject();
        try {
            JSONObject json_str_coge1 = new JSONObject(chats);
            json_str_coge = new JSONObject(json_str_coge1.get(id_chat).toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return json_str_coge;
    }

    /**
     * Adds or replaces, by message id, each text-type message of arraymessages in the stored map
     * of id_chat, keeping each message's own leido and idchat values. It then writes the whole
     * store back. Messages of any other type are skipped. When none qualify, the store is still
     * rewritten with unchanged content.
     */
    public static void insertaChatNuevo(String id_chat, ArrayList<MensajeChat> arraymessages, Context context) {
        JSONObject chats_shared = getChatsFromShared(context);
        JSONObject chats_shared_id_chat = getChatsFromIdChatShared(context, id_chat);

        for (int j = 0; j < arraymessages.size(); j++) {
            MensajeChat mensaje = arraymessages.get(j);
            if (mensaje.getmessageType().equals(FILTRO_TEXTO_MEETME)) {

                JSONObject jsoniter_interno = new JSONObject();
                try {
                    jsoniter_interno.put("messageId", mensaje.getmessageId());
                    jsoniter_interno.put("message", mensaje.getmessage());
                    jsoniter_interno.put("messageFrom", mensaje.getmessageFrom());
                    jsoniter_interno.put("messageType", mensaje.getmessageType());
                    jsoniter_interno.put("timestamp", mensaje.gettimestamp());
                    jsoniter_interno.put("leido", mensaje.isLeido());
                    jsoniter_interno.put("idchat", mensaje.getIdChat());

                    chats_shared_id_chat.put(mensaje.getmessageId(), jsoniter_interno);

                    // Putting the chat map into the store links the updated map into it; later
                    // passes put the same object again and change nothing further.
                    chats_shared.put(id_chat, chats_shared_id_chat);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        Funciones_aux.insertaVariosElementosShared(context, "meetme_shared_new_manager", "meetme_chats", chats_shared.toString(), 0);
    }

    /**
     * Looks up each message id inside the stored messages of the chat id and rewrites every
     * matching text message with leido=true, keeping the chat's other stored messages as they are.
     */
    public static void marcaChatNuevoLeido(String id_chat, ArrayList<String> arr_ids_messages, Context context) {
        JSONObject chats_shared = getChatsFromShared(context);
        JSONObject chats_shared_id_chat = getChatsFromIdChatShared(context, id_chat);

        // Each listed id is handled on its own against the same in-memory chat map, and the store
        // is written once after the loop.
        for (int i = 0; i < arr_ids_messages.size(); i++) {
            String id_message = arr_ids_messages.get(i);
            JSONObject jsonmensaje;
            try {
                // An id not in the chat's map makes get throw JSONException. That id is skipped,
                // and the remaining ids are still processed.
                jsonmensaje = new JSONObject(chats_shared_id_chat.get(id_message).toString());
                if (jsonmensaje.get("messageType").equals(FILTRO_TEXTO_MEETME)) {
                    // The rewritten entry holds only the six fields set here, so an idchat field
                    // stored earlier by insertaChatNuevo is not carried over.
                    JSONObject jsonnew = new JSONObject();
                    jsonnew.put("messageId", jsonmensaje.get("messageId"));
                    jsonnew.put("message", jsonmensaje.get("message"));
                    jsonnew.put("messageFrom", jsonmensaje.get("messageFrom"));
                    jsonnew.put("messageType", jsonmensaje.get("messageType"));
                    jsonnew.put("timestamp", jsonmensaje.get("timestamp"));
                    jsonnew.put("leido", true);

                    chats_shared_id_chat.put(id_message, jsonnew);
                    chats_shared.put(id_chat, chats_shared_id_chat);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The store is written back even when no id matched, with its content unchanged.
        Funciones_aux.insertaVariosElementosShared(context, "meetme_shared_new_manager", "meetme_chats", chats_shared.toString(), 0);
    }

    /**
     * Recounts unread entries across all chats: each stored message whose leido is false adds one,
     * so a chat with three unread messages adds three. Example: chat A with 2 unread and chat B
     * with 1 unread gives 3. The counter is reset to 0 first, so each call replaces the old total
     * instead of adding to it.
     */
    public static void refreshNumChatsNoLeidos(Context context) {
        JSONObject chats_shared = getChatsFromShared(context);
        num_chats_no_leidos = 0;
        if (chats_shared != null) {
            Iterator<String> it = chats_shared.keys();
            Log.i("meetme", "REFRESH chats no leidos refresh antes:");
            for (int i = 0; i < chats_shared.length(); i++) {

                try {
                    JSONObject chats_json_chat_ids = new JSONObject(chats_shared.get(it.next()).toString());
                    //aqui los ids de los chats que tienen los ids de mensajes cada uno
                    Iterator<String> it2 = chats_json_chat_ids.keys();
                    for (int j = 0; j < chats_json_chat_ids.length(); j++) {
                        JSONObject chat_id = new JSONObject(chats_json_chat_ids.get(it2.next()).toString());
                        // getBoolean throws for an entry without leido. That ends the count for
                        // the rest of that chat, though entries already counted in it stay
                        // counted.
                        boolean leido = chat_id.getBoolean("leido");
                        if (!leido) {
                            num_chats_no_leidos++;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.i("meetme", "REFRESH chats no leidos refresh: " + num_chats_no_leidos);
    }

    /**
     * Counts the entries in one chat's stored messages whose leido is false. A chat id not in the
     * store gives 0. Any other failure is caught and returns the count reached so far. toString(1)
     * only indents the logged store.
     */
    public static int getUnreadChatsCount(Context context, String chatId){
        JSONObject chatsShared = getChatsFromShared(context);
        int unreadChats = 0;
        try {
            Log.d("chatsShared", chatsShared.toString(1));
            JSONObject chatsForUser = chatsShared.getJSONObject(chatId);
            Iterator<String> chatsIterator = chatsForUser.keys();
            while (chatsIterator.hasNext()) {
                String chatKey = chatsIterator.next();
                if (!chatsForUser.getJSONObject(chatKey).getBoolean("leido")) {
                    unreadChats++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return unreadChats;
    }

    /**
     * Returns the stored text-type messages of one chat, oldest first, with leido read from
     * storage. A chat not in the store gives an empty list. An entry missing any of the six fields
     * read here is skipped.
     */
    public static ArrayList<MensajeChat> getChatsFromIdShared(String id_chat, Context context) {
        ArrayList<MensajeChat> ArrayListMensajes_Chat_Meetme = new ArrayList();
        JSONObject chats_shared = getChatsFromShared(context);
        Log.i("meetme", "chats en shared: " + chats_shared.toString());
        JSONObject jsonmensaje;
        try {
            jsonmensaje = new JSONObject(chats_shared.get(id_chat).toString());

        } catch (JSONException e1) {
            e1.printStackTrace();
            return ArrayListMensajes_Chat_Meetme;
        }
        Iterator<String> it = jsonmensaje.keys();
        for (int i = 0; i < jsonmensaje.length(); i++) {
            try {
                JSONObject chats_json;
                chats_json = new JSONObject(jsonmensaje.get(it.next()).toString());

                // Non-text entries, such as those written by updateChatsToSharedReceived without a
                // type filter, stay in storage but are left out of this list.
                String tipo = chats_json.getString("messageType");
                if (tipo.equals(FILTRO_TEXTO_MEETME)) {
                    MensajeChat mensajes_Chat_Meetme = new MensajeChat(chats_json.getString("message"), chats_json.getInt("messageFrom"), chats_json.getString("messageId"), chats_json.getString("messageType"), chats_json.getLong("timestamp"), chats_json.getBoolean("leido"), id_chat);
                    ArrayListMensajes_Chat_Meetme.add(mensajes_Chat_Meetme);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Collections.sort(ArrayListMensajes_Chat_Meetme, new Comparator<MensajeChat>() {
            @Override
            public int compare(MensajeChat obj1, MensajeChat obj2) {
                return (obj1.gettimestamp() < obj2.gettimestamp() ? -1 : (obj1.gettimestamp() > obj2.gettimestamp() ? 1 : 0));
            }
        });

        return ArrayListMensajes_Chat_Meetme;
    }

    /**
     * Tells whether an update names a chat of interest, and can record it through
     * UtilsRedirecciones.setLastIdChat. The update's keys are read from data.chats when that
     * exists, otherwise from data itself. When Utils.checkStr accepts id_chat, only a key equal to
     * it counts; otherwise every key counts. Each counted key is passed to setLastIdChat, in read
     * order, when inserta_lastidchat_para_popup is true, and it is the second Context argument
     * that is used there. Parse failure returns false.
     */
    public static boolean checkNewMessagesChatById(String nodo_update_str, String id_chat, Context contexto, boolean inserta_lastidchat_para_popup, Context context) {

        ObjectMapper mapper = new ObjectMapper();
        JsonNode nodo_update;
        try {
            nodo_update = mapper.readTree(nodo_update_str);

        } catch (JsonProcessingException e1) {
            e1.printStackTrace();
            return false;
        } catch (IOException e1) {
            e1.printStackTrace();
            return false;
        }
        boolean sin_id_chat = false;

        if (nodo_update.has("data")) {
            if (nodo_update.path("data").has("chats")) {
                JsonNode json_overlay = nodo_update.path("data").get("chats");
                //Como son un monton de registros para no hacer comprobaciones— conversion a String y de aqui a JSONObject para sacar las keys
                //y asi de poder además convertir las keys en claves del arraylist

                try {
                    // Keys come from an org.json copy. A JSONException anywhere in this loop is
                    // ignored, and the result found so far is kept.
                    JSONObject objetos = new JSONObject(json_overlay.toString());
                    Iterator<String> it = objetos.keys();
                    for (int i = 0; i < objetos.length(); i++) {

                        String id_elemento = it.next();
                        if (json_overlay.has(id_elemento)) {
                            // Example: data.chats {"12":{},"15":{}} with id_chat "15" and the flag
                            // set calls setLastIdChat with "15" and returns true. With id_chat
                            // "20", it returns false and records nothing.
                            if (Utils.checkStr(id_chat)) {
                                if (id_elemento.equals(id_chat)) {
                                    if (inserta_lastidchat_para_popup) {
                                        Log.i("pushes", "inserta chat en checkNewMessages: " + id_elemento);
                                        UtilsRedirecciones.setLastIdChat(context, id_elemento);
                                    }
                                    sin_id_chat = true;
                                }

                            } else {
                                if (inserta_lastidchat_para_popup) {
                                    Log.i("pushes", "inserta chat en checkNewMessages: " + id_elemento);
                                    UtilsRedirecciones.setLastIdChat(context, id_elemento);
                                }
                                sin_id_chat = true;
                            }
                        }
                    }
                } catch (JSONException e) {

                }
            } else {
                JsonNode json_overlay = nodo_update.get("data");
                //Como son un monton de registros para no hacer comprobaciones— conversion a String y de aqui a JSONObject para sacar las keys
                //y asi de poder además convertir las keys en claves del arraylist

                try {
                    JSONObject objetos = new JSONObject(json_overlay.toString());
                    Iterator<String> it = objetos.keys();
                    for (int i = 0; i < objetos.length(); i++) {

                        String id_elemento = it.next();
                        if (json_overlay.has(id_elemento)) {
                            try {
                                //las claves que no son numericas cuentan igualmente como nuevas
                                int numero_chat = Integer.parseInt(id_elemento);

                                if (Utils.checkStr(id_chat)) {
                                    if (id_elemento.equals(id_chat)) {
                                        if (inserta_lastidchat_para_popup) {
                                            Log.i("pushes", "inserta chat en checkNewMessages: " + id_elemento);
                                            UtilsRedirecciones.setLastIdChat(context, id_elemento);
                                        }
                                        sin_id_chat = true;
                                    }

                                } else {
                                    if (inserta_lastidchat_para_popup) {
                                        Log.i("pushes", "inserta chat en checkNewMessages: " + id_elemento);
                                        UtilsRedirecciones.setLastIdChat(context, id_elemento);
                                    }
                                    sin_id_chat = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                sin_id_chat = true;
                            }

                        }
                    }
                } catch (JSONException e) {

                }
            }
        }
        return sin_id_chat;
    }

    /**
     * Stores each entry under data as a message of chat id_chat, keyed by its data key and marked
     * leido true, with every other field kept as received. Existing messages with the same key are
     * replaced and the rest are kept. No message-type filter is applied. Storage is written only
     * when at least one entry was stored, and a parse failure returns without writing.
     */
    public static void updateChatsToSharedReceived(String nodo_update_str, String id_chat, Context context) {
        JSONObject chats_shared_id_chat = getChatsFromIdChatShared(context, id_chat);
        JSONObject chats_shared = getChatsFromShared(context);
        JsonNode nodo_update;

        ObjectMapper mapper = new ObjectMapper();

        try {
            nodo_update = mapper.readTree(nodo_update_str);

        } catch (JsonProcessingException e1) {
            e1.printStackTrace();
            return;
        } catch (IOException e1) {
            e1.printStackTrace();
            return;
        }
        boolean inserto_elementos_nuevos_o_modificados = false;

        if (nodo_update.has("data")) {
            JsonNode json_overlay = nodo_update.get("data");
            //Como son un monton de registros para no hacer comprobaciones— conversion a String y de aqui a JSONObject para sacar las keys
            //y asi de poder además convertir las keys en claves del arraylist
            try {
                JSONObject objetos = new JSONObject(json_overlay.toString());
                Iterator<String> itob = objetos.keys(); //este son los ids de los mensajes
                for (int i = 0; i < objetos.length(); i++) {
                    String idob = itob.next();
                    if (json_overlay.has(idob)) {
                        JSONObject jsonelemento_id_chat = new JSONObject(objetos.get(idob).toString());
                        // Example: data {"m1":{"message":"hi","messageType":"text"}} stores m1
                        // under chat id_chat with those two fields plus leido true.
                        jsonelemento_id_chat.put("leido", true);
                        Log.i("meetme", "chat introducido " + jsonelemento_id_chat.toString());
                        chats_shared_id_chat.put(idob, jsonelemento_id_chat);

                        chats_shared.put(id_chat, chats_shared_id_chat);

                        inserto_elementos_nuevos_o_modificados = true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if (inserto_elementos_nuevos_o_modificados) {
            Funciones_aux.insertaVariosElementosShared(context, "meetme_shared_new_manager", "meetme_chats", chats_shared.toString(), 0);
        }
    }


    //guarda como no leidos los mensajes recibidos de cada chat
    public static boolean updateChatsToSharedReceivedWithoudIdChat(String nodo_update_str, Context context) {
        // Here data maps chat id to message id to message, so one update can touch several chats.
        // Each stored copy gets leido false, which refreshNumChatsNoLeidos and getUnreadChatsCount
        // then count. Returns true only when something was written; parse failures and updates
        // without data return false.
        JSONObject chats_shared = getChatsFromShared(context);
        JsonNode nodo_update;

        ObjectMapper mapper = new ObjectMapper();

        try {
            nodo_update = mapper.readTree(nodo_update_str);

        } catch (JsonProcessingException e1) {
            e1.printStackTrace();
            return false;
        } catch (IOException e1) {
            e1.printStackTrace();
            return false;
        }
        boolean inserto_elementos_nuevos_o_modificados = false;
        if (nodo_update.has("data")) {
            JsonNode json_overlay = nodo_update.get("data");
            //Como son un monton de registros para no hacer comprobaciones— conversion a String y de aqui a JSONObject para sacar las keys
            //y asi de poder además convertir las keys en claves del arraylist

            try {
                JSONObject objetos = new JSONObject(json_overlay.toString());
                Iterator<String> itchat = objetos.keys();

                for (int i = 0; i < objetos.length(); i++) {
                    //id del chat
                    String idchat = itchat.next();
                    if (json_overlay.has(idchat)) {
                        // Each chat's existing messages are read from storage. Since every chat
                        // key appears once in the update, none of them has been changed in
                        // chats_shared yet.
                        JSONObject chats_shared_id_chat = getChatsFromIdChatShared(context, idchat);

                        JSONObject objetos_mensaje = new JSONObject(objetos.get(idchat).toString());
                        Iterator<String> itob = objetos_mensaje.keys(); //este son los ids de los mensajes
                        boolean inserto_elementos_nuevos_o_modificados_id_chat = false;
                        for (int j = 0; j < objetos_mensaje.length(); j++) {
                            String idob = itob.next();
                            if (objetos_mensaje.has(idob)) {
                                JSONObject jsonelemento_id_chat = new JSONObject(objetos_mensaje.get(idob).toString());
                                jsonelemento_id_chat.put("leido", false);
                                Log.i("meetme", "chat introducido " + jsonelemento_id_chat.toString());
                                //va introduciendo los mensajes
                                chats_shared_id_chat.put(idob, jsonelemento_id_chat);
                                inserto_elementos_nuevos_o_modificados_id_chat = true;
                                inserto_elementos_nuevos_o_modificados = true;
                            }
                        }
                        // A chat whose message object is empty is left out, so no empty entry is
                        // created. Example: {"4":{"a":{...},"b":{...}},"9":{}} adds a and b to
                        // chat 4 as unread and leaves chat 9 untouched.
                        if (inserto_elementos_nuevos_o_modificados_id_chat) {
                            Log.i("meetme", "chats introducido con idmensaje " + chats_shared_id_chat.toString());
                            chats_shared.put(idchat, chats_shared_id_chat);
                            Log.i("meetme", "chats totales " + chats_shared.toString());
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        if (inserto_elementos_nuevos_o_modificados) {
            Funciones_aux.insertaVariosElementosShared(context, "meetme_shared_new_manager", "meetme_chats", chats_shared.toString(), 0);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Works like insertaChatNuevo, but every text-type message is stored as read and tagged with
     * id_chat instead of its own chat id. The chat map is put back and storage written even when
     * no message qualifies, so a chat that was absent gets an empty entry.
     */
    public static void updateChatsToSharedListChats(ArrayList<MensajeChat> array_message_chats, String id_chat, Context context) {
        JSONObject chats_shared_id_chat = getChatsFromIdChatShared(context, id_chat);
        JSONObject chats_shared = getChatsFromShared(context);

        for (int i = 0; i < array_message_chats.size(); i++) {
            MensajeChat mc = array_message_chats.get(i);
            if (mc.getmessageType().equals(FILTRO_TEXTO_MEETME)) {
                JSONObject jsonnew = new JSONObject();
                try {
                    jsonnew.put("messageId", mc.getmessageId());
                    jsonnew.put("message", mc.getmessage());
                    jsonnew.put("messageFrom", mc.getmessageFrom());
                    jsonnew.put("messageType", mc.getmessageType());
                    jsonnew.put("timestamp", mc.gettimestamp());
                    jsonnew.put("leido", true);
                    jsonnew.put("idchat", id_chat);
                    chats_shared_id_chat.put(mc.getmessageId(), jsonnew);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            chats_shared.put(id_chat, chats_shared_id_chat);

            Funciones_aux.insertaVariosElementosShared(context, "meetme_shared_new_manager", "meetme_chats", chats_shared.toString(), 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //devuelve cada uno de los ultimos mensajes de cada chat
    public static ArrayList<MensajeChat> getLastChatsFromEachChat(Context context) {
        // Each stored chat entry that has all six fields is read, whatever its type. The entries
        // are sorted by timestamp and the latest is kept, and the kept messages are then ordered
        // newest first. Example: chat A with its latest message at 100 and chat B with its latest
        // at 250 give B's message, then A's. Chats with no readable entry are left out.
        ArrayList<MensajeChat> arraylistchats = new ArrayList();
        ArrayList<MensajeChat> ArrayListMensajes_Chat_Meetme = new ArrayList();
        JSONObject chats_shared = getChatsFromShared(context);
        Iterator<String> it2 = chats_shared.keys();

        for (int j = 0; j < chats_shared.length(); j++) {
            String idchat = it2.next();
            JSONObject jsonmensaje;
            try {
                jsonmensaje = new JSONObject(chats_shared.get(idchat).toString());

                Iterator<String> it = jsonmensaje.keys();
                //recoge por cada chat todos los mensajes y se queda al final el ultimo
                ArrayList<MensajeChat> ArrayListMensajes_Chat_Meetme_aux = new ArrayList();
                for (int i = 0; i < jsonmensaje.length(); i++) {
                    try {
                        JSONObject chats_json;
                        chats_json = new JSONObject(jsonmensaje.get(it.next()).toString());
                        MensajeChat mensajes_Chat_Meetme = new MensajeChat(chats_json.getString("message"), chats_json.getInt("messageFrom"), chats_json.getString("messageId"), chats_json.getString("messageType"), chats_json.getLong("timestamp"), chats_json.getBoolean("leido"), idchat);
                        ArrayListMensajes_Chat_Meetme_aux.add(mensajes_Chat_Meetme);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Collections.sort(ArrayListMensajes_Chat_Meetme_aux, new Comparator<MensajeChat>() {
                    @Override
                    public int compare(MensajeChat obj1, MensajeChat obj2) {
                        return (obj1.gettimestamp() < obj2.gettimestamp() ? -1 : (obj1.gettimestamp() > obj2.gettimestamp() ? 1 : 0));
                    }
                });
                // With equal timestamps inside a chat, the stable sort keeps key order, so the
                // entry read last is the one kept.
                if (ArrayListMensajes_Chat_Meetme_aux.size() > 0) {
                    ArrayListMensajes_Chat_Meetme.add(ArrayListMensajes_Chat_Meetme_aux.get(ArrayListMensajes_Chat_Meetme_aux.size() - 1));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        Collections.sort(ArrayListMensajes_Chat_Meetme, new Comparator<MensajeChat>() {
            @Override
            public int compare(MensajeChat obj1, MensajeChat obj2) {
                return (obj1.gettimestamp() < obj2.gettimestamp() ? -1 : (obj1.gettimestamp() > obj2.gettimestamp() ? 1 : 0));
            }
        });

        ArrayList<MensajeChat> ArrayListMensajes_Chat_Meetme_aux_ret = new ArrayList();
        // Reversing the ascending list gives newest first. Messages from different chats with
        // equal timestamps therefore also come out in reverse of their sorted order.
        for (int i = ArrayListMensajes_Chat_Meetme.size() - 1; i >= 0; i--) {
            MensajeChat mensajes_Chat_Meetme = ArrayListMensajes_Chat_Meetme.get(i);
            ArrayListMensajes_Chat_Meetme_aux_ret.add(mensajes_Chat_Meetme);
        }
        return ArrayListMensajes_Chat_Meetme_aux_ret;
    }

    /**
     * Returns the id of the first chat user whose id differs from myuserid, or -1 when the list is
     * empty or every user has that id. In chats with more than two users, only the first such user
     * is returned.
     */
    public static int getOtherUserUnoAUnoFromChat(Chat chat, int myuserid) {
        ArrayList<ChatUser> arrUsers = chat.getUsers();
        for (int i = 0; i < arrUsers.size(); i++) {
            ChatUser chatuser = arrUsers.get(i);
            if (myuserid != chatuser.getId()) {

                return chatuser.getId();
            }
        }
        return -1;
    }


}
