/*
 * Shows the profile of one MeetMe user on a screen built entirely in code, and lets the viewer
 * bookmark that user or start a chat with them. The static show stores the user in a shared static
 * field, pushes navigation entry 130 and asks ManagerInterno to display it. onCreateView then
 * reads that field to build the views, style the two bottom buttons, attach click listeners and
 * fill in the texts and images, in that order. A tap on the bookmark button toggles the stored
 * favourite state and relabels the button. A tap on the message button either opens a chat that
 * already exists or asks a web service on a background thread to create one, and onResponse opens
 * the new chat when the reply arrives.
 */
package smart.norbetia.meetme.controller.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONArray;

import smart.norbetia.fragments.ManagerInterno;
import smart.norbetia.fragments.MenuManager;
import smart.norbetia.fragments.TabButtonControl;
import smart.norbetia.imagescache.CacheImageView;
import smart.norbetia.imagescache.CacheUtils;
import smart.norbetia.imagescache.ListenerGetImage;
import smart.norbetia.interfaces.NetworkInterface;
import smart.norbetia.lib.FuncionesUtils;
import smart.norbetia.lib.Utils;
import smart.norbetia.lib.UtilsLoginAndUpdate;
import smart.norbetia.meetme.FuncionesMeetme;
import smart.norbetia.meetme.model.Chat;
import smart.norbetia.meetme.model.MeetmeUser;
import smart.norbetia.meetme.view.BlurBuilder;
import smart.norbetia.modulos.Almacen_Navegacion;
import smart.norbetia.modulos.Funciones_Utilidades;
import smart.norbetia.modulos.Navegacion;
import smart.norbetia.modulos.NavegacionMenuManager;
import smart.norbetia.nav_bar.Gestion_Nav_Bar;
import smart.norbetia.newfragments.FragmentControl;
import smart.norbetia.newfragments.FragmentControlExtends;
import smart.norbetia.templates.TemplateType;
import smart.norbetia.tools.Funciones_aux;
import smart.norbetia.webservices.WebServices;

public class FragmentMeetmeUserProfile extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends, View.OnClickListener, NetworkInterface {

    /**
     * Shared by every instance and written only by show, so show must run before the fragment
     * builds its view; every method here reads the user from this field.
     */
    private static MeetmeUser user;
    /**
     * These view fields are created in inflate and stay null until a layout for templates 4 or 7
     * has been built.
     */
    private CacheImageView imageViewHeader, imageViewUser, imageViewFavorites, imageViewSendMessage;
    private TextView textViewUsername, textViewAge, textViewGender, textViewCountry, textViewFavorites, textViewSendMessage;
    private LinearLayout layoutFavorites, layoutSendMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The template id decides which layout loadView builds.
        int idTemplate = TemplateType.getTemplateEstablishment();

        Gestion_Nav_Bar.HideALLOnlyLeft();
        // The navigation bar title is the profile user's name, so user must already be set.
        Gestion_Nav_Bar.ChangeTextNavBar(user.getname());
        NavegacionMenuManager.setBackTabNuevoManager();

        // This must run before the three calls below, because they use the view fields that this
        // call assigns.
        View view = loadView(container, idTemplate);

        //update style and view anchors to listeners
        applyStyles(container.getContext());
        applyListeners();
        bindData(container.getContext());

        return view;
    }

    private void bindData(Context context) {

        // Labels come from string keys. Only the two gender labels and the age suffix are looked
        // up here; the country name comes from the device locale.
        String hombre = Funciones_Utilidades.Obtener_String_Key(getActivity(), "MEETMEV2_FILTER_MALE");
        String mujer = Funciones_Utilidades.Obtener_String_Key(getActivity(), "MEETMEV2_FILTER_FEMALE");
        String yearsOld = Funciones_Utilidades.Obtener_String_Key(getActivity(), "YEARS_OLD");
        // Builds a locale with an empty language and the user's country code, so getDisplayCountry
        // gives the country name in the device's default language.
        String country = new Locale("", user.getcountry()).getDisplayCountry();
        // With age 25 and a suffix of "years", this gives "25 years".
        String age = String.format("%d %s", user.getAge(), yearsOld);
        String textSendMessage = Funciones_Utilidades.Obtener_String_Key(context, "MEETMEV2_CHAT_BUTTON_TEXT");
        String name = user.getname();
        String gender;

        // Gender 0 maps to the male label and any other value, including unexpected ones, maps to
        // the female label.
        if (user.getGender() == 0) {
            gender = hombre;
        } else {
            gender = mujer;
        }

        textViewCountry.setText(country);
        textViewAge.setText(age);

        Funciones_Utilidades.Pon_Atributos_texto_Full(textSendMessage, context, "CHAT_BUTTON_MEETMEV2_USER_PROFILE_FONT", textViewSendMessage, 4, Gravity.CENTER, 0, 0, 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(name, context, "USER_NAME_MEETMEV2_USER_PROFILE_FONT", textViewUsername, 4, Gravity.CENTER, 0, 0, 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(age, context, "USER_AGE_GENDER_MEETMEV2_USER_PROFILE_FONT", textViewAge, 4, Gravity.CENTER, 0, 0, 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(gender, context, "USER_AGE_GENDER_MEETMEV2_USER_PROFILE_FONT", textViewGender, 4, Gravity.CENTER, 0, 0, 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(country, context, "USER_COUNTRY_MEETMEV2_USER_PROFILE_FONT", textViewCountry, 4, Gravity.CENTER, 0, 0, 0, 0);

        // The bookmark label depends on stored state, so it is set through the same method that
        // onClick calls after a toggle.
        updateFavorites(context);

        // A null result means no social image is known, and the default avatar and header are used
        // instead.
        String imageSocialUrl = FuncionesMeetme.getImageUrlFromSocial(user, null, getActivity());

        if (imageSocialUrl != null) {

            imageViewUser.setImageByUrl(getActivity(), imageSocialUrl, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, getActivity()), imageViewUser.getWidth(), imageViewUser.getHeight(), 0, true, 7, 2, 0, 0, 2, false);
            // The header loads the same image as the avatar, but its listener replaces the result
            // with a blurred copy scaled to fill the header.
            imageViewHeader.setImageByUrl(getActivity(), imageSocialUrl, Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, getActivity()), imageViewHeader.getWidth(), imageViewHeader.getHeight(), 0, true, 7, 2, 0, 0, 0, false, new ListenerGetImage() {
                @Override
                public void resultBitmap(Bitmap bitmap, String key) {
                    // The image may arrive after the fragment has been detached, so the blur runs
                    // only while the fragment is added and has an activity.
                    if (FragmentMeetmeUserProfile.this.isAdded() && FragmentMeetmeUserProfile.this.getActivity() != null) {
                        imageViewHeader.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageViewHeader.setImageBitmap(BlurBuilder.blur(FragmentMeetmeUserProfile.this.getActivity(), bitmap));
                    }
                }
            });

        } else {

            imageViewUser.setImageByUrl(context, Funciones_Utilidades.getImageIdFromKey("AVATAR_USER_IMAGE"), Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), imageViewUser.getWidth(), imageViewUser.getHeight(), 0, true, 7, 2, 0, 8, 2, false);
            Funciones_Utilidades.Obtener_Image_Template(context, imageViewHeader, 8, "MEETMEV2_PROFILE_DEFAULT_HEADER_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, getActivity()), imageViewHeader.getWidth(), imageViewHeader.getHeight(), 0, 2);

        }

    }

    private void updateFavorites(Context context) {

        String add = Funciones_Utilidades.Obtener_String_Key(getActivity(), "MEETME_ADD_TO_BOOKMARKS");
        String remove = Funciones_Utilidades.Obtener_String_Key(getActivity(), "MEETME_REMOVE_FROM_BOOKMARKS");
        // The label shows the action the next tap will perform: "remove" when the user is already
        // a favourite, "add" when not.
        boolean isFavorite = FuncionesMeetme.isFavorite(getActivity(), user);

        Funciones_Utilidades.Pon_Atributos_texto_Full(isFavorite ? remove : add, context, "BOOKMARK_BUTTON_MEETMEV2_USER_PROFILE_FONT", textViewFavorites, 4, Gravity.CENTER, 0, 0, 0, 0);

    }

    /**
     * @param user_call user to show profile and chat
     */
    public static void show(MeetmeUser user_call) {

        // Must come before navigation, because the fragment shown next reads this static field
        // when it creates its view.
        user = user_call;

        //////////////////////////NAVEGAR A LA SIGUIENTE PANTALLA///////////////////////////////
        TreeMap<String, String> parametros_tree = new TreeMap<>();
        // Screen id 130 is pushed onto the navigation store and then passed to ManagerInterno as
        // both the id and its string tag.
        Navegacion navegacion = new Navegacion(130, 0, parametros_tree);

        Almacen_Navegacion.Aniadir_Elemento(navegacion);

        ManagerInterno.show(130, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(130));
    }

    private View loadView(ViewGroup container, int id) {

        // Templates 4 and 7 share the same layout; template 2 and any other id produce no view.
        switch (id) {
            case 2:
                //TODO Implement template 2
                return null;
            case 7:
                return cargarTemplateSR1(container);
            case 4:
                return cargarTemplateSR1(container);
            default:
                return null;
        }

    }

    private View cargarTemplateSR1(ViewGroup container) {

        Context context = container.getContext();
        RelativeLayout layoutRoot = inflate(context);

        return layoutRoot;

    }

    private void applyListeners() {
        layoutSendMessage.setOnClickListener(this);
        layoutFavorites.setOnClickListener(this);
    }

    @NonNull
    private RelativeLayout inflate(Context context) {

        // Every size below is a fraction of the screen, with all vertical values taken from the
        // usable height. For a usable height of 1000 px: the header is 250 px tall, the square
        // avatar is 200 px with a top margin of 150 px, so it spans 150 to 350 and overlaps the
        // header's lower edge, and the text block starts at 400.
        int width100 = Utils.getWidthDevice(context);
        int height100 = Utils.getUsableHeight(context);
        int heightHeader = (int) (height100 * 0.25);
        int heightImageViewUser = (int) (height100 * 0.2);

        //imageViewUser is a square
        int widthImageViewUser = heightImageViewUser;
        int topMarginImageViewUser = (int) (height100 * 0.15);
        int topMarginLayoutTextsOuter = (int) (height100 * 0.4);
        // With 1000 px, both buttons are 100 px tall. The message button sits on the bottom edge,
        // and the bookmark button's 120 px bottom margin leaves a 20 px gap above it.
        int heightButton = (int) (height100 * 0.1);
        int marginBottomFavorites = (int) (height100 * 0.12);
        int imageSize = (int) (height100 * 0.04);
        int heightSeparator = (int) (height100 * 0.03);
        int marginSeparator = (int) (width100 * 0.03);

        RelativeLayout.LayoutParams paramsHeader, paramsImageViewUser, paramsOuterLayout, paramsLayoutFavorites, paramsLayoutMessage;

        paramsHeader = new RelativeLayout.LayoutParams(width100, heightHeader);
        paramsImageViewUser = new RelativeLayout.LayoutParams(widthImageViewUser, heightImageViewUser);
        paramsImageViewUser.addRule(RelativeLayout.CENTER_HORIZONTAL);
        paramsImageViewUser.topMargin = topMarginImageViewUser;
        paramsOuterLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsOuterLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        paramsOuterLayout.topMargin = topMarginLayoutTextsOuter;
        paramsLayoutFavorites = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, heightButton);
        paramsLayoutFavorites.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        paramsLayoutFavorites.bottomMargin = marginBottomFavorites;
        paramsLayoutMessage = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, heightButton);
        paramsLayoutMessage.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        RelativeLayout layoutRoot = new RelativeLayout(context);
        imageViewHeader = new CacheImageView(context);
        imageViewUser = new CacheImageView(context);
        textViewUsername = new TextView(context);
        View separator1, separator2;
        // The separators are 2 px wide vertical bars between age, gender and country, with
        // horizontal margins of 3% of the width on each side.
        LinearLayout.LayoutParams paramsSeparator = new LinearLayout.LayoutParams(2, heightSeparator);
        paramsSeparator.leftMargin = marginSeparator;
        paramsSeparator.rightMargin = marginSeparator;

        separator1 = new View(context);
        separator2 = new View(context);
        separator1.setBackgroundColor(0xFF333333);
        separator2.setBackgroundColor(0xFF333333);

        separator1.setLayoutParams(paramsSeparator);
        separator2.setLayoutParams(paramsSeparator);

        textViewAge = new TextView(context);
        textViewGender = new TextView(context);
        textViewCountry = new TextView(context);

        LinearLayout outerTextsLayout = new LinearLayout(context);
        LinearLayout innerTextsLayout = new LinearLayout(context);

        LinearLayout.LayoutParams paramsInnerLayout, paramsImageViews;

        paramsInnerLayout = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsInnerLayout.gravity = Gravity.CENTER;
        paramsImageViews = new LinearLayout.LayoutParams(imageSize, imageSize);
        paramsImageViews.rightMargin = marginSeparator;

        layoutFavorites = new LinearLayout(context);
        layoutSendMessage = new LinearLayout(context);
        imageViewFavorites = new CacheImageView(context);
        textViewFavorites = new TextView(context);
        imageViewSendMessage = new CacheImageView(context);
        textViewSendMessage = new TextView(context);

        imageViewFavorites.setLayoutParams(paramsImageViews);
        imageViewSendMessage.setLayoutParams(paramsImageViews);

        // The user name and the age/gender/country row share centred wrap-content parameters, so
        // both are centred inside the vertical outer layout.
        textViewUsername.setLayoutParams(paramsInnerLayout);
        innerTextsLayout.setLayoutParams(paramsInnerLayout);

        outerTextsLayout.setLayoutParams(paramsOuterLayout);
        imageViewHeader.setLayoutParams(paramsHeader);
        imageViewUser.setLayoutParams(paramsImageViewUser);

        layoutSendMessage.setLayoutParams(paramsLayoutMessage);
        layoutFavorites.setLayoutParams(paramsLayoutFavorites);

        outerTextsLayout.setOrientation(LinearLayout.VERTICAL);
        innerTextsLayout.setOrientation(LinearLayout.HORIZONTAL);
        layoutFavorites.setOrientation(LinearLayout.HORIZONTAL);
        layoutSendMessage.setOrientation(LinearLayout.HORIZONTAL);

        outerTextsLayout.setGravity(Gravity.CENTER);
        layoutFavorites.setGravity(Gravity.CENTER);
        layoutSendMessage.setGravity(Gravity.CENTER);

        innerTextsLayout.addView(textViewAge);
        innerTextsLayout.addView(separator1);
        innerTextsLayout.addView(textViewGender);
        innerTextsLayout.addView(separator2);
        innerTextsLayout.addView(textViewCountry);

        outerTextsLayout.addView(textViewUsername);
        outerTextsLayout.addView(innerTextsLayout);

        layoutFavorites.addView(imageViewFavorites);
        layoutFavorites.addView(textViewFavorites);

        layoutSendMessage.addView(imageViewSendMessage);
        layoutSendMessage.addView(textViewSendMessage);

        // Children are added in this order so that the avatar draws over the header and the
        // buttons come last; this matters where the avatar overlaps the header.
        layoutRoot.addView(imageViewHeader);
        layoutRoot.addView(imageViewUser);
        layoutRoot.addView(outerTextsLayout);
        // Both buttons are aligned to the parent bottom, so only the bookmark button's bottom
        // margin keeps it from covering the message button.
        layoutRoot.addView(layoutFavorites);
        layoutRoot.addView(layoutSendMessage);
        return layoutRoot;
    }

    private void applyStyles(Context context) {

        int colorFavorites = Funciones_Utilidades.getColorForKey("BOOKMARK_BUTTON_MEETMEV2_USER_PROFILE_IMAGE");
        // The pressed colour of each button is a darker shade of its configured colour.
        int colorFavoritesClicked = getDarkerColor(colorFavorites);
        int colorMessages = Funciones_Utilidades.getColorForKey("CHAT_BUTTON_MEETMEV2_USER_PROFILE_IMAGE");
        int colorMessagesClicked = getDarkerColor(colorMessages);
        StateListDrawable favoritesDrawable = new StateListDrawable();

        // A StateListDrawable uses the first state set that matches. The pressed entry must be
        // added before the empty set, which matches any state; otherwise the pressed colour would
        // never show.
        favoritesDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(colorFavoritesClicked));
        favoritesDrawable.addState(new int[]{}, new ColorDrawable(colorFavorites));

        StateListDrawable messagesDrawable = new StateListDrawable();
        messagesDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(colorMessagesClicked));
        messagesDrawable.addState(new int[]{}, new ColorDrawable(colorMessages));

        // Icon size is 4% of the full device height, which can differ from the 4% of usable height
        // used for the icon layout parameters.
        int sizeImages = (int) (Utils.getHeightDevice(context) * 0.04);

        Funciones_Utilidades.Obtener_Image_Template(context, imageViewFavorites, 8, "BOOKMARK_BUTTON_MEETMEV2_USER_PROFILE_ICON_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), sizeImages, sizeImages, 0, 0, 1);
        Funciones_Utilidades.Obtener_Image_Template(context, imageViewSendMessage, 8, "CHAT_BUTTON_MEETMEV2_USER_PROFILE_ICON_IMAGE", Utils.getTamanioImageDownload(CacheUtils.TAMANIO_IMAGE_ORIGINAL, context), sizeImages, sizeImages, 0, 0, 1);

        layoutSendMessage.setBackgroundDrawable(messagesDrawable);
        layoutFavorites.setBackgroundDrawable(favoritesDrawable);


    }

    /**
     * Scales the red, green and blue channels by 0.85 and truncates the result; for example, 200
     * becomes 170 and 128 becomes 108. Alpha is always set to 255, so any transparency in the
     * input is dropped.
     */
    private int getDarkerColor(int color) {

        int r, g, b, darkerR, darkerG, darkerB;

        //Decrease color by percent

        r = Color.red(color);
        g = Color.green(color);
        b = Color.blue(color);

        darkerR = (int) (r * 0.85);
        darkerG = (int) (g * 0.85);
        darkerB = (int) (b * 0.85);

        return Color.argb(255, darkerR, darkerG, darkerB);
    }

    @Override
    public void backTabButtonAction() {

        // The back action pops the navigation store, which undoes the entry pushed by show.
        Almacen_Navegacion.Back_Navegation_View();

    }

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void optionTabButtonAction(String identificador, int numero) {

    }

    @Override
    public void optionTabButtonActionExtends(String identificador, int numero, String variable) {

    }

    @Override
    public void onClick(View v) {

        // Clicks are told apart by comparing view identity with the two button layouts.
        if (v == layoutFavorites) {

            // The favourite state is read again on each tap rather than cached, so the toggle
            // follows whatever is currently stored.
            boolean isFavorite = FuncionesMeetme.isFavorite(getActivity(), user);

            if (isFavorite) {
                FuncionesMeetme.removeFromFavorites(getActivity(), user);
            } else {
                FuncionesMeetme.addToFavorites(getActivity(), user);
            }

            updateFavorites(v.getContext());

        } else if (v == layoutSendMessage) {

            doChat();

        }

    }

    private void doChat() {

        String uid = user.getuid();
        JSONArray arrayUsersChat = new JSONArray();
        // The uid must be numeric text, because Integer.parseInt throws NumberFormatException
        // otherwise. The array holds only the other user's id.
        arrayUsersChat.put(Integer.parseInt(uid));

        // A non-null result is the id of an existing chat with these users, and that chat is
        // opened without calling the server.
        String idWasCreated = FuncionesMeetme.compruebaChatCreado(arrayUsersChat, getActivity(), null);

        if (idWasCreated != null) {
            openChat(idWasCreated);
        } else if (!Funciones_aux.NoHayConexion(getActivity())) {
            llamadaCreateChatUser(arrayUsersChat);
        } else {
            FuncionesUtils.createToast(getActivity(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(getActivity(), "NO_CONNECTION"));
        }

    }

    private void openChat(String chatId) {

        TreeMap<String, String> parametros_tree = new TreeMap<>();
        JSONArray arrayUsersChat = new JSONArray();
        // Here the uid is added as a string, and the array is passed to the chat screen as JSON
        // text under "users", with the chat id under "id_chat".
        arrayUsersChat.put(user.getuid());
        parametros_tree.put("users", arrayUsersChat.toString());
        parametros_tree.put("id_chat", chatId);

        // Screen id 80 is the chat screen; as in show, the navigation entry is pushed before the
        // screen is displayed.
        Navegacion navegacion = new Navegacion(80, 0, parametros_tree);
        Almacen_Navegacion.Aniadir_Elemento(navegacion);

        ManagerInterno.show(80, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(80));

    }

    private void llamadaCreateChatUser(final JSONArray arrayUsersChat) {

        // The web service call runs on a new thread so it does not block the UI thread.
        // Connectivity is checked again inside the thread, and it uses MenuManager.getMe() as its
        // context instead of the fragment's activity.
        Thread loginThread = new Thread() {
            @Override
            public void run() {
                if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {
                    // This fragment is passed as the NetworkInterface, so the service's reply
                    // comes back through onResponse.
                    WebServices webservice = new WebServices(MenuManager.getMe(), FragmentMeetmeUserProfile.this, 1);
                    webservice.createMeetmeEventChat(arrayUsersChat.toString(), 1, 24);
                } else {
                    FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                }
            }
        };

        loginThread.start();

    }

    @Override
    public void onResponse(int success, String content, int whoIsCalling) {

        // Only replies with caller code 20 are handled; any other code is ignored.
        if (whoIsCalling == 20) {

            // On failure a server-error toast is shown. On success the created chat is parsed, its
            // id is used to sync it locally, and then the chat screen is opened with that id.
            if (!UtilsLoginAndUpdate.getSuccess(content)) {
                FuncionesUtils.createToast(getActivity(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(getActivity(), "ERROR_SOCIAL_CONNECTION_SERVER"));
            } else {
                Chat chat_created = FuncionesMeetme.getChatFromCreateChat(content, getActivity());
                String idchat = String.valueOf(chat_created.getId());

                FuncionesMeetme.syncChatCreated(content, getActivity(), idchat);
                openChat(idchat);
            }

        }

    }

}
