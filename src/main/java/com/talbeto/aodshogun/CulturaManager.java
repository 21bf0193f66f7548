/*
 * Stores a forced language code under "forceLanguageRuntime" and applies it by building a context
 * whose configuration uses that locale. retrieveStoredLanguage reads the code and passes it to
 * setNewLanguageByCode, which saves it and calls updateResources; setNewLanguageByName first maps
 * a display name back to a code through languagesMap. Callers must use the context these methods
 * return.
 */
package com.talbeto.aodshogun;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

//Classe per mantenere le impostazioni della lingua
public class CulturaManager {

    /**
     * Thirteen supported codes, each mapped to the language name written in that language itself,
     * e.g. "it" to its Italian name.
     */
    public static final Map<String, String> languagesMap;

    //Mappa dei codici lingua supportati con il nome della lingua nella lingua stessa
    static {
        languagesMap = new HashMap<>();
        languagesMap.put("en", new Locale("en").getDisplayLanguage(new Locale("en")));
        languagesMap.put("ar", new Locale("ar").getDisplayLanguage(new Locale("ar")));
        languagesMap.put("de", new Locale("de").getDisplayLanguage(new Locale("de")));
        languagesMap.put("es", new Locale("es").getDisplayLanguage(new Locale("es")));
        languagesMap.put("fr", new Locale("fr").getDisplayLanguage(new Locale("fr")));
        languagesMap.put("it", new Locale("it").getDisplayLanguage(new Locale("it")));
        languagesMap.put("ja", new Locale("ja").getDisplayLanguage(new Locale("ja")));
        languagesMap.put("ko", new Locale("ko").getDisplayLanguage(new Locale("ko")));
        languagesMap.put("pl", new Locale("pl").getDisplayLanguage(new Locale("pl")));
        languagesMap.put("pt", new Locale("pt").getDisplayLanguage(new Locale("pt")));
        languagesMap.put("ru", new Locale("ru").getDisplayLanguage(new Locale("ru")));
        languagesMap.put("tr", new Locale("tr").getDisplayLanguage(new Locale("tr")));
        languagesMap.put("zh", new Locale("zh").getDisplayLanguage(new Locale("zh")));

    }

    public static Context retrieveStoredLanguage(Context context){
        return setNewLanguageByCode(context,getStoredLanguageCode(context));
    }

    //Metodo per lanciare l'impostazione di una nuova lingua
    public static Context setNewLanguageByName(Context context, String name) {
        // Linear search by display name; a name not in the map leaves the context unchanged and
        // stores nothing.
        Context updatedContext = context;
        for (Map.Entry<String, String> entry : languagesMap.entrySet()) {
            String languageName = entry.getValue();
            if (languageName.equals(name)) {
                String languageCode = entry.getKey();
                updatedContext = setNewLanguageByCode(context, languageCode);
                break;
            }
        }
        return updatedContext;
    }

    //Metodo per l'impostazione delle risorse con per la nuova lingua
    public static Context setNewLanguageByCode(Context context, String code){
        // The code is saved before it is applied; an empty code is saved too and then leaves the
        // context as it is.
        appSettings.getset_stringa(context,"forceLanguageRuntime","",true,code);
        return updateResources(context, code);
    }

    //Metodo per recuperare la lingua impostata dalle preferenze utilizzi
    public static String getStoredLanguageCode(Context context){
        // An empty string, the default, means no language has been forced.
        return appSettings.getset_stringa(context,"forceLanguageRuntime","", false,"");
    }

    //Metodo per i codice della lingua corrente
    public static String getCurrentLanguageCode(Context context) {
        // On Android N and later the first locale of the list is used, falling back to the system
        // default list when the configuration's list is empty.
        String code = null;
        Configuration localeConfig = context.getResources().getConfiguration();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList locales = localeConfig.getLocales();
            if (locales.isEmpty()) {
                locales = LocaleList.getDefault();
            }
            code = locales.get(0).getLanguage();
        } else {
            code = localeConfig.locale.getLanguage();
        }
        return code;
    }

    //Metodo per ritornare il nome della lingua attuala
    public static String getCurrentLanguageName(Context context) {
        String name = null;
        String code = getCurrentLanguageCode(context);

        name = languagesMap.get(code);
        // Codes not in the map, e.g. "nl", give "English".
        if (name == null) {
            name = "English";
        }

        return name;
    }

    //Metodo per l'aggiornamento vero e proprio della lingua utilizzando il codice
    private static Context updateResources(Context context, String language) {
        // An empty code skips all changes and returns the context passed in.
        if(!language.isEmpty()){
            Locale locale = new Locale(language);
            // Setting the default Locale changes it for the whole process, not just this context.
            Locale.setDefault(locale);

            Resources res = context.getResources();
            Configuration config = new Configuration(res.getConfiguration());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                config.setLocale(locale);
                // On API 17 and later a new context is created and returned, so the caller's
                // original context keeps its old configuration.
                context = context.createConfigurationContext(config);
            } else {
                config.locale = locale;
                // Older versions change the shared Resources in place and return the same context.
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        }
        return context;
    }

}
