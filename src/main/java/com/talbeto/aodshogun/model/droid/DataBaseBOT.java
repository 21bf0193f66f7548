/*
 * Creates the SQLite schema of a match, seeds its starting rows, and gathers the write operations
 * the game performs on it; the static leggi runs read queries. onCreate builds the tables from
 * TABELLE, then fills parameters, event definitions, event-type odds and reward missions.
 * azzeraPartita drops the game tables and reruns the same onCreate, so a new match and a new
 * install start from identical data. Most updates go through esegui with bound arguments, while
 * inserts build ContentValues. leggi prefers MainActivity's shared helper and opens and closes a
 * temporary one only when none is available.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.talbeto.aodshogun.MainActivity;
import com.talbeto.aodshogun.Parametri;

import java.util.ArrayList;

/**
 * Accesso al database della partita. Ogni istanza e' un helper a se': closeDB chiude solo la
 * propria connessione, quella condivisa di MainActivity resta aperta. Le letture sono nei Dati*
 * (le nuove tramite leggi), le scritture passano da qui.
 */
public class DataBaseBOT extends SQLiteOpenHelper {

    /**
     * Both values are passed to SQLiteOpenHelper. Raising VERSIONE_DB would call onUpgrade, which
     * is empty, so existing tables would stay as they are.
     */
    private static final String NOME_DB = "aodshogun.db";
    private static final int VERSIONE_DB = 1;

    /**
     * One CREATE statement per table, run in array order by onCreate. Only the achievements table
     * uses IF NOT EXISTS. azzeraPartita keeps that table when it drops the others and then reruns
     * every statement here, so a plain CREATE would fail on the table that survived.
     */
    private static final String[] TABELLE = {
            "CREATE TABLE TB_Dati_Parametri (id INTEGER PRIMARY KEY, tipo TEXT UNIQUE, valore INTEGER, is_caratteristica INTEGER)",
            "CREATE TABLE TB_Dati_Citta (id INTEGER PRIMARY KEY, num_atto INTEGER, nome TEXT, regione INTEGER, fazione INTEGER, livello INTEGER, ordine INTEGER, sindaco INTEGER, tipo_citta TEXT, influenza INTEGER, difese_integrita INTEGER, difese_livello INTEGER, stato INTEGER, piano_accumulo INTEGER, storica INTEGER, obiettivo INTEGER, spia INTEGER, danni_assedio_per_turno INTEGER, parametro_1 INTEGER, parametro_2 INTEGER, parametro_3 INTEGER)",
            "CREATE TABLE TB_Dati_Regione (id INTEGER PRIMARY KEY, nome_regione TEXT, slot_mappa INTEGER, area INTEGER, atto INTEGER, coordinate_x INTEGER, coordinate_y INTEGER)",
            "CREATE TABLE TB_Dati_Fazione (id INTEGER PRIMARY KEY, dinastia TEXT, nome TEXT, atto_attivazione INTEGER, atto_disattivazione INTEGER, regioni_attivita TEXT, stato INTEGER, presenza_militare INTEGER, dimensione_esercito INTEGER, stemma INTEGER, colore INTEGER, missione INTEGER, ambasciatore INTEGER, politica_estera INTEGER, temperamento INTEGER, punti_conquista INTEGER, punti_influenza INTEGER, mod_conquista INTEGER, mod_influenza INTEGER, liv_sfida INTEGER, punteggio_intesa INTEGER, num_citta_controllate INTEGER, perc_citta_controllate INTEGER, conversione_culturale INTEGER, parametro_1 INTEGER, parametro_2 INTEGER, parametro_3 INTEGER)",
            "CREATE TABLE TB_Dati_Fazione_Relazioni (id INTEGER PRIMARY KEY, mittente INTEGER, destinatario INTEGER, anno INTEGER, trimestre INTEGER, atto INTEGER, azione INTEGER, modificatore INTEGER, stato INTEGER, attivo INTEGER DEFAULT 1, descrizione TEXT, titolo TEXT, parametro_1 INTEGER, parametro_2 INTEGER, parametro_3 INTEGER)",
            "CREATE TABLE TB_Dati_Esercito (id INTEGER PRIMARY KEY, numero INTEGER, nome TEXT, livello INTEGER, esperienza INTEGER, fazione INTEGER, tipologia INTEGER, generale INTEGER, spia INTEGER, stato INTEGER, operazione INTEGER, regione INTEGER, citta INTEGER, num_vittorie INTEGER, num_battaglie INTEGER, dimensione INTEGER, equipaggiamento INTEGER, vigore INTEGER, morale INTEGER)",
            "CREATE TABLE TB_Dati_Esercito_Unita (id INTEGER PRIMARY KEY, esercito INTEGER, fazione INTEGER, tipo TEXT, livello INTEGER, unita INTEGER, salute INTEGER)",
            "CREATE TABLE TB_Dati_Coda_Produzione (id INTEGER PRIMARY KEY, tipo_coda TEXT, id_codice INTEGER, id_padre INTEGER, turni_completati INTEGER, turni_totali INTEGER, stato INTEGER, parametro_1 INTEGER, parametro_2 INTEGER, parametro_3 INTEGER, tipo_entita TEXT, titolo TEXT, descrizione TEXT, url_immagine TEXT)",
            "CREATE TABLE TB_Dati_Evento (id INTEGER PRIMARY KEY, id_classe TEXT UNIQUE, timeline INTEGER, titolo TEXT, descrizione TEXT, priorita INTEGER, url_immagine TEXT, gestionale INTEGER)",
            "CREATE TABLE TB_Dati_Evento_Partita (id INTEGER PRIMARY KEY, id_evento INTEGER, id_classe TEXT, timeline INTEGER, titolo TEXT, descrizione TEXT, anno INTEGER, trimestre INTEGER, periodo TEXT, stato INTEGER, priorita INTEGER, rif_parametro TEXT, url_immagine TEXT, stagione TEXT, valore_parametro INTEGER)",
            "CREATE TABLE TB_Dati_Tipo_Evento (id INTEGER PRIMARY KEY, tipo TEXT UNIQUE, percentuale INTEGER)",
            "CREATE TABLE TB_Dati_Personaggio (id INTEGER PRIMARY KEY, nome TEXT, cognome TEXT, soprannome TEXT, nome_completo TEXT, tipo INTEGER, eta_iniziale INTEGER, eta INTEGER, eta_max INTEGER, sesso INTEGER, num_immagine INTEGER, vivo INTEGER, indice_tratti_sovrano INTEGER, titolo TEXT)",
            "CREATE TABLE TB_Dati_Parente (id INTEGER PRIMARY KEY, id_personaggio INTEGER, grado_parentela INTEGER, eta_morte INTEGER, eta_max INTEGER, causa_morte INTEGER, educazione INTEGER, linea_successione INTEGER, personalita INTEGER, lealta INTEGER, disponibilita INTEGER, padre INTEGER, madre INTEGER, partner INTEGER, anno_inizio INTEGER, anno_fine INTEGER, forzatura_primo_erede INTEGER DEFAULT 0)",
            "CREATE TABLE TB_Dati_Parente_Caratteristiche (id INTEGER PRIMARY KEY, skill_difesa INTEGER, skill_potere INTEGER, skill_gestione INTEGER, skill_tattica INTEGER, skill_intrigo INTEGER, skill_diplomazia INTEGER, tratto_caratteriale INTEGER, tratto_passione INTEGER, tratto_sessuale INTEGER, amante INTEGER, parametro_1 INTEGER, parametro_2 INTEGER, parametro_3 INTEGER)",
            "CREATE TABLE TB_Dati_Parente_Relazioni (id INTEGER PRIMARY KEY, mittente INTEGER, destinatario INTEGER, anno INTEGER, trimestre INTEGER, azione INTEGER, soggetto INTEGER, modificatore INTEGER, titolo TEXT, descrizione TEXT, parametro_1 INTEGER, parametro_2 INTEGER, parametro_3 INTEGER)",
            "CREATE TABLE TB_Dati_Personaggio_Incarichi (id INTEGER PRIMARY KEY, id_personaggio INTEGER, id_tipo INTEGER, formazione INTEGER, competenza INTEGER, obbedienza INTEGER, altro1 INTEGER, altro2 INTEGER, altro3 INTEGER, altro4 INTEGER, altro5 INTEGER, eta_max INTEGER, codice_missione INTEGER, id_elemento INTEGER, parente INTEGER)",
            "CREATE TABLE IF NOT EXISTS TB_Dati_Achievements (id INTEGER PRIMARY KEY, codice INTEGER, nome TEXT, dinastia TEXT, data TEXT, parametro_1 INTEGER, parametro_2 INTEGER, parametro_3 INTEGER)",
            "CREATE TABLE TB_Dati_Effetto (id INTEGER PRIMARY KEY, id_soggetto TEXT, tipo TEXT, titolo TEXT, descrizione TEXT, durata INTEGER, url_immagine TEXT, descrizione_effetti TEXT)",
            "CREATE TABLE TB_Dati_Effetto_Modifiche (id INTEGER PRIMARY KEY, id_effetto INTEGER, tipo_caratteristica TEXT, modificatore INTEGER)",
            "CREATE TABLE TB_Dati_Castello_Elementi (id INTEGER PRIMARY KEY, tipo TEXT, codice INTEGER, id_soggetto_1 INTEGER, durata INTEGER, data TEXT)"
    };

    /**
     * Definizioni degli eventi, una per classe: id_classe, chiave del titolo, chiave della
     * descrizione, immagine, timeline (1 = storico), priorita, gestionale (1 = le scelte toccano
     * fazioni o parenti, chiuso al cambio atto). Titolo e descrizione sono chiavi di risorsa.
     */
    private static final Object[][] EVENTI = {
            {"tutorial_semplice", "tutorial_semplice_evento_titolo", "tutorial_semplice_evento_descrizione", "evento_castello_0", 1, 3, 0},
            {"mortesovrano_semplice", "mortesovrano_semplice_evento_titolo", "mortesovrano_semplice_evento_descrizione", "evento_nuovo_sovrano", 1, 3, 0},
            {"summit_leader", "rr_summit_evento_titolo", "rr_summit_evento_descrizione", "evento_summit_leaders", 0, 2, 1},
            {"ev_caratteristica", "valore_caratteristica_bassa_titolo_1", "valore_caratteristica_udienza_descrizione_1", "evento_caratteristica_bassa", 0, 2, 0},
            {"consiglio_semplice", "rr_consiglio_evento_titolo", "rr_consiglio_evento_descrizione", "evento_concilio_parenti", 0, 1, 0},
            {"corruzione_semplice", "corruzione_semplice_evento_titolo", "corruzione_semplice_evento_descrizione", "evento_corruzione_semplice", 0, 1, 0},
            {"harakiri_semplice", "harakiri_semplice_evento_titolo", "harakiri_semplice_evento_descrizione", "evento_giustizia_composto", 0, 1, 1},
            {"harem_semplice", "harem_scelta_semplice_evento_titolo", "harem_scelta_semplice_evento_descrizione", "evento_harem_semplice", 0, 1, 0},
            {"ladricorte_semplice", "ladricorte_semplice_evento_titolo", "loc_ui_ladricorte_semplice_evento_descrizione", "evento_ladriacorte_semplice", 0, 1, 0},
            {"leader_incontro", "rr_evs_leader_incontro_titolo", "rr_evs_leader_incontro_descrizione", "evento_leader_incontro", 0, 1, 1},
            {"morteimprovvisa_semplice", "morteimprovvisa_semplice_evento_titolo", "morteimprovvisa_semplice_evento_descrizione", "evento_malattia_semplice", 0, 1, 0},
            {"nascita_semplice", "cst_nascita_semplice_evento_titolo", "cst_nascita_semplice_evento_descrizione", "evento_nascita_semplice", 0, 1, 0},
            {"ninja_semplice", "ninja_semplice_evento_titolo", "ninja_semplice_evento_descrizione", "evento_elefanti_composto", 0, 1, 0},
            {"partner_incontro", "rr_evs_partner_incontro_titolo", "rr_evs_partner_incontro_descrizione", "evento_partner_incontro", 0, 1, 1},
            {"partner_incidente_semplice", "wof_partner_incidente_semplice_evento_titolo", "wof_partner_incidente_semplice_evento_descrizione", "evento_partner_semplice", 0, 1, 1},
            {"partner_nuovo_semplice", "wof_nuovo_amante_semplice_evento_titolo", "wof_nuovo_amante_semplice_evento_descrizione", "evento_partner_nuovo", 0, 1, 0},
            {"sudditi_semplice", "sudditi_semplice_evento_titolo", "sudditi_semplice_evento_descrizione", "evento_sudditi_semplice", 0, 1, 0}
    };

    // durata delle missioni reward 1..15 come nello switch di CastelloReward (1 giorno, 2 settimana, 3 mese)
    private static final int[] DURATA_REWARD = {1, 1, 1, 1, 2, 3, 1, 3, 2, 2, 2, 2, 2, 3, 3};

    /**
     * Every instance opens the same file through its own connection, which is why closeDB on one
     * helper leaves the others usable.
     */
    public DataBaseBOT(Context context) {
        super(context, NOME_DB, null, VERSIONE_DB);
    }

    /**
     * Runs when the file is first created, and again from azzeraPartita on an already open
     * writable connection. Tables are created first because every seeding loop below inserts into
     * them.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : TABELLE) db.execSQL(sql);

        // una riga per ogni parametro, caratteristica, talento e ricerca: aggiornaParametro le aggiorna
        for (tipoParametro t : tipoParametro.values()) {
            // A parameter counts as a characteristic when some tipoCaratteristica constant has the
            // same name. The dinastia constant is excluded, so a parameter named dinastia keeps
            // is_caratteristica 0.
            int caratteristica = 0;
            for (tipoCaratteristica c : tipoCaratteristica.values())
                if (c != tipoCaratteristica.dinastia && c.name().equals(t.name())) caratteristica = 1;
            // The year starts at ANNO_INIZIALE and the quarter at 1. Characteristics start at the
            // integer midpoint of the two alert thresholds, and everything else starts at 0. With
            // thresholds 20 and 80 the start is 50; with 20 and 81 it is also 50, because the
            // division truncates 101/2.
            int valore = 0;
            if (t == tipoParametro.anno) valore = Parametri.ANNO_INIZIALE();
            else if (t == tipoParametro.trimestre) valore = 1;
            else if (caratteristica == 1)
                valore = (Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO() + Parametri.PUNTI_CARATTERISTICA_ALERTPOSITIVO()) / 2;
            ContentValues cv = new ContentValues();
            // The enum name is the key that aggiornaParametro matches with tipo=?. Because tipo is
            // UNIQUE, a second row with the same name would make insert return -1 instead of
            // throwing.
            cv.put("tipo", String.valueOf(t));
            cv.put("valore", valore);
            cv.put("is_caratteristica", caratteristica);
            db.insert("TB_Dati_Parametri", null, cv);
        }

        // Fixed definitions go first, then one definition per catastrophe built by one naming
        // pattern. For a constant x the id is x_semplice, the text keys are
        // x_semplice_evento_titolo and x_semplice_evento_descrizione, and the image is
        // evento_x_semplice, with timeline 1, priority 2 and gestionale 0. Because id_classe is
        // UNIQUE, a generated id equal to an earlier one is rejected by insert.
        for (Object[] ev : EVENTI) inserisciDefinizioneEvento(db, ev);
        for (tipoCatastrofe cat : tipoCatastrofe.values())
            inserisciDefinizioneEvento(db, new Object[]{cat + "_semplice", cat + "_semplice_evento_titolo",
                    cat + "_semplice_evento_descrizione", "evento_" + cat + "_semplice", 1, 2, 0});

        // tutti i tipi di evento partono con la stessa probabilita'
        for (tipoEvento t : tipoEvento.values()) {
            ContentValues cv = new ContentValues();
            cv.put("tipo", String.valueOf(t));
            // Integer division splits 100 evenly and drops the remainder: with 3 types each gets
            // 33, for a total of 99. The division only runs inside the loop, so an empty enum
            // never divides by zero.
            cv.put("percentuale", 100 / tipoEvento.values().length);
            db.insert("TB_Dati_Tipo_Evento", null, cv);
        }

        // le missioni reward hanno id = codice, cosi' CastelloReward le trova con entrambe le chiavi
        for (int codice = 1; codice <= DURATA_REWARD.length; codice++) {
            ContentValues cv = new ContentValues();
            // The explicit id ties reward codes 1 to DURATA_REWARD.length to row ids with the same
            // numbers. That only holds because these are the first rows inserted into the freshly
            // created table.
            cv.put("id", codice);
            cv.put("tipo", String.valueOf(tipoElementoCastello.reward));
            cv.put("codice", codice);
            cv.put("id_soggetto_1", 0);
            // Codes start at 1 and the array at 0, hence codice - 1. For example, code 5 reads
            // DURATA_REWARD[4], which is 2.
            cv.put("durata", DURATA_REWARD[codice - 1]);
            // id_soggetto_1 0 and this fixed date string are the starting state that
            // aggiornaDatiCastelloReward and resettaDatiCastelloReward later overwrite by id.
            cv.put("data", "19000101");
            db.insert("TB_Dati_Castello_Elementi", null, cv);
        }
    }

    /**
     * Reads one definition by position: 0 id_classe, 1 title key, 2 description key, 3 image, then
     * the Integers timeline, priority and gestionale. Int literals in an Object[] are boxed to
     * Integer, so the casts hold; an entry of another type would throw ClassCastException.
     */
    private static void inserisciDefinizioneEvento(SQLiteDatabase db, Object[] ev) {
        ContentValues cv = new ContentValues();
        cv.put("id_classe", (String) ev[0]);
        cv.put("titolo", (String) ev[1]);
        cv.put("descrizione", (String) ev[2]);
        cv.put("url_immagine", (String) ev[3]);
        cv.put("timeline", (Integer) ev[4]);
        cv.put("priorita", (Integer) ev[5]);
        cv.put("gestionale", (Integer) ev[6]);
        db.insert("TB_Dati_Evento", null, cv);
    }

    /**
     * A version change runs no migration here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Una nuova partita riparte dalle tabelle appena create, con le loro righe di partenza; gli
     * achievement restano, perche' valgono per tutte le dinastie (Score, achievement 8).
     */
    public void azzeraPartita() {
        // Table names are collected into a list and the cursor is closed before any DROP, so the
        // schema does not change while sqlite_master is being read.
        SQLiteDatabase db = getWritableDatabase();
        // The achievements name is bound as a parameter to exclude that table. SQLite's own tables
        // and Android's android_metadata do not start with TB, so they are not dropped either.
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name LIKE 'TB_%' AND name<>?", new String[]{"TB_Dati_Achievements"});
        ArrayList<String> tabelle = new ArrayList<>();
        while (c.moveToNext()) tabelle.add(c.getString(0));
        c.close();
        // Table names cannot be bound as parameters, so they are concatenated. They come straight
        // from sqlite_master.
        for (String tabella : tabelle) db.execSQL("DROP TABLE " + tabella);
        // Recreates every dropped table and reseeds parameters, event definitions, odds and
        // rewards. The CREATE for achievements is skipped by IF NOT EXISTS, so its rows survive.
        onCreate(db);
    }

    /**
     * Hands back the writable handle even for reads, so leggi and the writers of the same helper
     * share one connection.
     */
    public SQLiteDatabase getReadableDb() {
        return getWritableDatabase();
    }

    public void closeDB() {
        close();
    }

    /**
     * Maps the cursor's current row to one object. leggi calls it once per row after moveToNext,
     * so an implementation should only read columns and never move or close the cursor.
     */
    public interface Riga<T> {
        T leggi(Cursor c);
    }

    /** Le righe della query, dal database di MainActivity se e' aperta; vuota se la lettura fallisce. */
    public static <T> ArrayList<T> leggi(Context context, String query, String[] valori, Riga<T> riga) {
        // When getInstance returns an activity, its helper is reused and left open. Otherwise a
        // temporary helper is created here and closed in the finally block below.
        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db = (mainActivity != null) ? mainActivity.getDb() : new DataBaseBOT(context);
        ArrayList<T> lista = new ArrayList<>();
        Cursor c = null;
        try {
            // rawQuery binds valori to the ? marks in order; a query without marks can pass null.
            c = db.getReadableDb().rawQuery(query, valori);
            while (c.moveToNext()) lista.add(riga.leggi(c));
        } catch (Exception e) {
            // Any exception, including one thrown by the row mapper, stops the loop. Rows already
            // added stay in the returned list, no exception reaches the caller, and the message is
            // logged only when it is not null.
            if (e.getMessage() != null) Log.e("SSS. Error", e.getMessage());
        } finally {
            // The cursor is closed even after a failure. Only the temporary helper is closed; the
            // shared one stays open for later callers.
            if (c != null) c.close();
            if (mainActivity == null) db.closeDB();
        }
        return lista;
    }

    /**
     * Shared path for single-statement writes. execSQL binds valori to the ? marks in order, so
     * strings with quotes need no escaping, and failures surface as SQLException. SQLiteOpenHelper
     * caches the writable database after the first open.
     */
    private void esegui(String sql, Object... valori) {
        getWritableDatabase().execSQL(sql, valori);
    }

    //PARAMETRI
    public void aggiornaParametro(tipoParametro tipo, int valore) {
        // Matches the enum name that onCreate stored. A type with no row updates nothing and
        // reports no error.
        esegui("UPDATE TB_Dati_Parametri SET valore=? WHERE tipo=?", valore, String.valueOf(tipo));
    }

    //CITTA
    public void inserisciDatiCitta(ArrayList<DatiCitta> lista) {
        // Ids are left to SQLite, so each city gets the next rowid. tipologia is stored under
        // tipo_citta and pianoaccumulo under piano_accumulo.
        SQLiteDatabase db = getWritableDatabase();
        for (DatiCitta c : lista) {
            ContentValues cv = new ContentValues();
            cv.put("num_atto", c.num_atto);
            cv.put("nome", c.nome);
            cv.put("regione", c.regione);
            cv.put("fazione", c.fazione);
            cv.put("livello", c.livello);
            cv.put("ordine", c.ordine);
            cv.put("sindaco", c.sindaco);
            cv.put("tipo_citta", c.tipologia);
            cv.put("influenza", c.influenza);
            cv.put("difese_integrita", c.difese_integrita);
            cv.put("difese_livello", c.difese_livello);
            cv.put("stato", c.stato);
            cv.put("piano_accumulo", c.pianoaccumulo);
            cv.put("storica", c.storica);
            cv.put("obiettivo", c.obiettivo);
            cv.put("spia", c.spia);
            cv.put("danni_assedio_per_turno", c.danni_assedio_per_turno);
            cv.put("parametro_1", c.parametro_1);
            cv.put("parametro_2", c.parametro_2);
            cv.put("parametro_3", c.parametro_3);
            db.insert("TB_Dati_Citta", null, cv);
        }
    }

    public void aggiornaFazione(int idCitta, int fazione) {
        esegui("UPDATE TB_Dati_Citta SET fazione=? WHERE id=?", fazione, idCitta);
    }

    public void aggiornaStatoCitta(int idCitta, int stato) {
        esegui("UPDATE TB_Dati_Citta SET stato=? WHERE id=?", stato, idCitta);
    }

    public void aggiornaDannoDifesePerTurno(int idCitta, int danni) {
        esegui("UPDATE TB_Dati_Citta SET danni_assedio_per_turno=? WHERE id=?", danni, idCitta);
    }

    public void modificaInfluenzaGiocatore(int idCitta, int influenza) {
        // The stored influence is replaced, not incremented, so the caller passes the new total.
        esegui("UPDATE TB_Dati_Citta SET influenza=? WHERE id=?", influenza, idCitta);
    }

    public void assegnaSpiaCitta(int idCitta, int idSpia) {
        esegui("UPDATE TB_Dati_Citta SET spia=? WHERE id=?", idSpia, idCitta);
    }

    public void assegnaSindacoCitta(int idCitta, int idSindaco) {
        esegui("UPDATE TB_Dati_Citta SET sindaco=? WHERE id=?", idSindaco, idCitta);
    }

    public void impostaObiettivo(int idCitta) {
        // cambioCittaObiettivoInStoriche later turns every city marked here into a historic one.
        esegui("UPDATE TB_Dati_Citta SET obiettivo=1 WHERE id=?", idCitta);
    }

    // gli obiettivi dell'atto chiuso diventano storici e lasciano il posto ai nuovi
    public void cambioCittaObiettivoInStoriche() {
        // Runs over the whole table: each current objective becomes historic and loses its
        // objective flag, so the flag is free for the new act.
        esegui("UPDATE TB_Dati_Citta SET storica=1, obiettivo=0 WHERE obiettivo=1");
    }

    public void cambioAttoCittaStoriche(int atto) {
        // Moves every historic city to the given act. It has to run before
        // disattivoCittaAttoChiuso with the same act so that the num_atto < atto delete spares
        // them. For example, a historic city of act 1 with new act 2 gets num_atto 2 and is kept.
        esegui("UPDATE TB_Dati_Citta SET num_atto=? WHERE storica=1", atto);
    }

    // le citta' dell'atto chiuso escono dal gioco; le storiche sono gia' passate al nuovo atto
    public void disattivoCittaAttoChiuso(int atto) {
        // Deletes every city whose act number is below the given one, whether historic or not.
        esegui("DELETE FROM TB_Dati_Citta WHERE num_atto<?", atto);
    }

    public void rimuoveSindaciESpieDaCitta() {
        // Clears mayor and spy on every city at once, whatever its faction.
        esegui("UPDATE TB_Dati_Citta SET sindaco=0, spia=0");
    }

    //REGIONI
    public void inserisciDatiRegione(ArrayList<DatiRegione> lista) {
        SQLiteDatabase db = getWritableDatabase();
        for (DatiRegione r : lista) {
            ContentValues cv = new ContentValues();
            // Unlike cities, regions keep the caller's ids. An id that already exists makes insert
            // return -1 without throwing, and the loop carries on.
            cv.put("id", r.Id);
            cv.put("nome_regione", r.nomeRegione);
            cv.put("slot_mappa", r.slotMappa);
            cv.put("area", r.area);
            cv.put("atto", r.atto);
            cv.put("coordinate_x", r.coordinate_X);
            cv.put("coordinate_y", r.coordinate_Y);
            db.insert("TB_Dati_Regione", null, cv);
        }
    }

    /**
     * Always updates region 1. With the value bound, a doubled quote from the caller, as in a''b,
     * is stored as a'b.
     */
    public void updateNomeEAttoRegione1(int atto, String nomeRegno) {
        // i chiamanti raddoppiano gli apici per un letterale SQL; qui il nome va come parametro
        esegui("UPDATE TB_Dati_Regione SET nome_regione=?, atto=? WHERE id=1", nomeRegno.replace("''", "'"), atto);
    }

    //FAZIONI
    public void inserisciDatiFazione(DatiFazione f) {
        ContentValues cv = new ContentValues();
        // The faction keeps the caller's id; a duplicate id makes insert return -1 without
        // throwing. Camel-case fields such as punteggioIntesa map to snake-case columns here.
        cv.put("id", f.Id);
        cv.put("dinastia", f.dinastia);
        cv.put("nome", f.nome);
        cv.put("atto_attivazione", f.atto_attivazione);
        cv.put("atto_disattivazione", f.atto_disattivazione);
        cv.put("regioni_attivita", f.regioni_attivita);
        cv.put("stato", f.stato);
        cv.put("presenza_militare", f.presenza_militare);
        cv.put("dimensione_esercito", f.dimensione_esercito);
        cv.put("stemma", f.stemma);
        cv.put("colore", f.colore);
        cv.put("missione", f.missione);
        cv.put("ambasciatore", f.ambasciatore);
        cv.put("politica_estera", f.politica_estera);
        cv.put("temperamento", f.temperamento);
        cv.put("punti_conquista", f.punti_conquista);
        cv.put("punti_influenza", f.punti_influenza);
        cv.put("mod_conquista", f.mod_conquista);
        cv.put("mod_influenza", f.mod_influenza);
        cv.put("liv_sfida", f.liv_sfida);
        cv.put("punteggio_intesa", f.punteggioIntesa);
        cv.put("num_citta_controllate", f.numCittaControllate);
        cv.put("perc_citta_controllate", f.percCittaControllate);
        cv.put("conversione_culturale", f.conversioneCulturale);
        cv.put("parametro_1", f.parametro1);
        cv.put("parametro_2", f.parametro2);
        cv.put("parametro_3", f.parametro3);
        getWritableDatabase().insert("TB_Dati_Fazione", null, cv);
    }

    public void assegnaAmbasciatoreFazione(int idFazione, int idAmbasciatore) {
        esegui("UPDATE TB_Dati_Fazione SET ambasciatore=? WHERE id=?", idAmbasciatore, idFazione);
    }

    public void assegnaMissioneFazione(int idFazione, int missione) {
        esegui("UPDATE TB_Dati_Fazione SET missione=? WHERE id=?", missione, idFazione);
    }

    public void aggiornaStatoDiplomatico(int idFazione, int stato) {
        esegui("UPDATE TB_Dati_Fazione SET stato=? WHERE id=?", stato, idFazione);
    }

    // la dinastia sconfitta che torna in gioco prende un nuovo cognome
    public void aggiornaCognomeDinastia(int idFazione) {
        // Personaggio.getCognome supplies the new surname, bound as a parameter so quotes in it
        // need no escaping.
        esegui("UPDATE TB_Dati_Fazione SET dinastia=? WHERE id=?", Personaggio.getCognome(), idFazione);
    }

    public void rimuoveAmbasciatoriDaFazioni() {
        esegui("UPDATE TB_Dati_Fazione SET ambasciatore=0");
    }

    /**
     * No attivo value is put, so each new relation gets the column default of 1 from the schema.
     */
    public void inserisciDatiFazioneRelazioni(DatiFazioneRelazioni r) {
        ContentValues cv = new ContentValues();
        cv.put("mittente", r.mittente);
        cv.put("destinatario", r.destinatario);
        cv.put("anno", r.anno);
        cv.put("trimestre", r.trimestre);
        cv.put("atto", r.atto);
        cv.put("azione", r.azione);
        cv.put("modificatore", r.modificatore);
        cv.put("stato", r.stato);
        cv.put("titolo", r.titolo);
        cv.put("descrizione", r.descrizione);
        cv.put("parametro_1", r.parametro_1);
        cv.put("parametro_2", r.parametro_2);
        cv.put("parametro_3", r.parametro_3);
        getWritableDatabase().insert("TB_Dati_Fazione_Relazioni", null, cv);
    }

    public void inserisciDatiFazioneRelazioni(ArrayList<DatiFazioneRelazioni> lista) {
        // Each relation is a separate insert; a failed one returns -1 inside the single-row method
        // and the loop moves on.
        for (DatiFazioneRelazioni r : lista) inserisciDatiFazioneRelazioni(r);
    }

    //ESERCITI
    public long inserisciDatiEsercito(DatiEsercito e) {
        // Returns the new row id, or -1 on failure; that id is the value unit rows store in their
        // esercito column.
        ContentValues cv = new ContentValues();
        cv.put("numero", e.numero);
        cv.put("nome", e.nome);
        cv.put("livello", e.livello);
        cv.put("esperienza", e.esperienza);
        cv.put("fazione", e.fazione);
        cv.put("tipologia", e.tipologia);
        cv.put("generale", e.generale);
        cv.put("spia", e.spia);
        cv.put("stato", e.stato);
        cv.put("operazione", e.operazione);
        cv.put("regione", e.regione);
        cv.put("citta", e.citta);
        cv.put("num_vittorie", e.num_vittorie);
        cv.put("num_battaglie", e.num_battaglie);
        cv.put("dimensione", e.dimensione);
        cv.put("equipaggiamento", e.equipaggiamento);
        cv.put("vigore", e.vigore);
        cv.put("morale", e.morale);
        return getWritableDatabase().insert("TB_Dati_Esercito", null, cv);
    }

    public void inserisciDatiEsercitoUnita(int idEsercito, int fazione, tipoUnitaMilitare tipo, int livello, int unita, int salute) {
        ContentValues cv = new ContentValues();
        cv.put("esercito", idEsercito);
        cv.put("fazione", fazione);
        // The unit type is stored by its enum name.
        cv.put("tipo", String.valueOf(tipo));
        cv.put("livello", livello);
        cv.put("unita", unita);
        cv.put("salute", salute);
        getWritableDatabase().insert("TB_Dati_Esercito_Unita", null, cv);
    }

    public void assegnaGeneraleEsercito(int idEsercito, int idGenerale) {
        esegui("UPDATE TB_Dati_Esercito SET generale=? WHERE id=?", idGenerale, idEsercito);
    }

    public void assegnaSpiaEsercito(int idEsercito, int idSpia) {
        esegui("UPDATE TB_Dati_Esercito SET spia=? WHERE id=?", idSpia, idEsercito);
    }

    public void aggiornaStatoEsercito(int idEsercito, int stato, int operazione) {
        esegui("UPDATE TB_Dati_Esercito SET stato=?, operazione=? WHERE id=?", stato, operazione, idEsercito);
    }

    public void cancellaEsercito(int idEsercito, Context context) {
        // Units are deleted before the army, so no unit row keeps pointing at a removed army id.
        esegui("DELETE FROM TB_Dati_Esercito_Unita WHERE esercito=?", idEsercito);
        esegui("DELETE FROM TB_Dati_Esercito WHERE id=?", idEsercito);
    }

    public void rimuoveGeneraliDaEsercitiGiocatore() {
        // Only rows with fazione 0 are touched; armies of every other faction keep their generals.
        esegui("UPDATE TB_Dati_Esercito SET generale=0 WHERE fazione=0");
    }

    public void deleteAllDatiEsercitiAltreFazioni() {
        // Armies and their units are cleared by two separate methods; calling only one leaves the
        // other table's rows for factions other than 0.
        esegui("DELETE FROM TB_Dati_Esercito WHERE fazione<>0");
    }

    public void deleteAllDatiEsercitoUnitaAltreFazioni() {
        esegui("DELETE FROM TB_Dati_Esercito_Unita WHERE fazione<>0");
    }

    // al cambio atto gli eserciti del giocatore tornano in attesa nella regione 1 (il regno), riposati
    public void aggiornaStatoRegioneCaratteristicheEsercitoGiocatore() {
        // Both state codes are read from Parametri at call time. Vigore and morale are reset to
        // 100, and citta 0 takes each army out of any city.
        esegui("UPDATE TB_Dati_Esercito SET stato=?, operazione=?, regione=1, citta=0, vigore=100, morale=100 WHERE fazione=0",
                Parametri.ES_STATO_INATTESA(), Parametri.ES_OPER_INATTESA());
    }

    //FUNZIONARI
    public void aggiornaAttualeIncarico(int idElemento, int codiceMissione, int idPersonaggio) {
        // Keyed by personaggio, not by row id, so every incarico row of that character gets the
        // same element and mission code.
        esegui("UPDATE TB_Dati_Personaggio_Incarichi SET id_elemento=?, codice_missione=? WHERE id_personaggio=?",
                idElemento, codiceMissione, idPersonaggio);
    }

    public void liberaDaIncaricoTuttiFunzionari() {
        // Applies element 0 and mission code -1 to every row in the table at once.
        esegui("UPDATE TB_Dati_Personaggio_Incarichi SET id_elemento=0, codice_missione=-1");
    }

    public void deleteAllDatiPersonaggioIncarichi(DatiPersonaggioIncarichi incarico) {
        // Only the argument's Id is used, and exactly the row with that id is deleted.
        esegui("DELETE FROM TB_Dati_Personaggio_Incarichi WHERE id=?", incarico.Id);
    }

    //CODA PRODUZIONE
    // id e' l'id della riga, oppure la fazione (id_padre) per le missioni diplomatiche
    public void deleteTipoDatiCodaProduzione(int id, tipoCodaProduzione tipo) {
        // Example with id 4: rows of that queue type are removed when their id is 4, or when their
        // entity is fazioni with id_padre 4. A row id that happens to equal a faction id therefore
        // removes both kinds of row.
        esegui("DELETE FROM TB_Dati_Coda_Produzione WHERE tipo_coda=? AND (id=? OR (tipo_entita=? AND id_padre=?))",
                String.valueOf(tipo), id, String.valueOf(tipoEntitaCoda.fazioni), id);
    }

    // al cambio atto resta solo la produzione delle citta' storiche
    public void deleteAllDatiCodaProduzioneCambioAtto(ArrayList<DatiCitta> storiche) {
        // Builds one ? per historic city. The city-type string is bound first, then the ids in the
        // same order as the marks. With cities 3 and 7 the statement deletes every row except city
        // production whose id_padre is 3 or 7. With no historic cities the list is empty, SQLite
        // evaluates IN () as false, and every row is deleted.
        StringBuilder segnaposto = new StringBuilder();
        ArrayList<Object> valori = new ArrayList<>();
        valori.add(String.valueOf(tipoEntitaCoda.citta));
        for (DatiCitta c : storiche) {
            segnaposto.append(segnaposto.length() == 0 ? "?" : ",?");
            valori.add(c.Id);
        }
        esegui("DELETE FROM TB_Dati_Coda_Produzione WHERE NOT (tipo_entita=? AND id_padre IN (" + segnaposto + "))", valori.toArray());
    }

    // i sabotaggi non proseguono: le spie sono gia' state tolte dalle citta'
    public void normalizzaProduzioneRimastaAttivaCambioAtto() {
        // Only rows with stato 0 of the two sabotage queue types are removed; rows of other types
        // or states remain.
        esegui("DELETE FROM TB_Dati_Coda_Produzione WHERE stato=0 AND tipo_coda IN (?,?)",
                String.valueOf(tipoCodaProduzione.citta_sabotaggio), String.valueOf(tipoCodaProduzione.esercito_sabotaggio));
    }

    //EVENTI
    public long inserisciDatiEventoPartita(DatiEventoPartita e) {
        // Returns the new row id or -1. CaricaEvento later rebuilds the event from this row and
        // reads a null rif_parametro as an empty string.
        ContentValues cv = new ContentValues();
        cv.put("id_evento", e.id_evento);
        cv.put("id_classe", e.id_classe);
        cv.put("timeline", e.timeline);
        cv.put("titolo", e.titolo);
        cv.put("descrizione", e.descrizione);
        cv.put("anno", e.anno);
        cv.put("trimestre", e.trimestre);
        cv.put("periodo", e.periodo);
        cv.put("stato", e.stato);
        cv.put("priorita", e.priorita);
        cv.put("rif_parametro", e.rif_parametro);
        cv.put("url_immagine", e.url_immagine);
        cv.put("stagione", e.stagione);
        cv.put("valore_parametro", e.valore_parametro);
        return getWritableDatabase().insert("TB_Dati_Evento_Partita", null, cv);
    }

    // eventi ancora aperti le cui scelte toccano fazioni o parenti dell'atto chiuso
    public void deleteAllDatiEventoPartitaApertiGestionali() {
        // The subquery finds the classes whose definition has gestionale 1. Rows of other classes,
        // and rows whose stato is not 0, stay.
        esegui("DELETE FROM TB_Dati_Evento_Partita WHERE stato=0 AND id_classe IN (SELECT id_classe FROM TB_Dati_Evento WHERE gestionale=1)");
    }

    public void aggiornaPercentualeTipoEvento(tipoEvento tipo, int perc, Context context) {
        // Adds perc to the current percentage rather than setting it, so a negative perc lowers
        // it. No bound is applied, and the total over all types is not kept at 100.
        esegui("UPDATE TB_Dati_Tipo_Evento SET percentuale=percentuale+? WHERE tipo=?", perc, String.valueOf(tipo));
    }

    //EFFETTI
    public long inserisciDatiEffetto(DatiEffetto e, Context context) {
        // The effect type is stored by enum name. The returned id is the value stored in
        // id_effetto by inserisciDatiEffettoModifica.
        ContentValues cv = new ContentValues();
        cv.put("id_soggetto", e.id_soggetto);
        cv.put("tipo", String.valueOf(e.tipo));
        cv.put("titolo", e.titolo);
        cv.put("descrizione", e.descrizione);
        cv.put("durata", e.durata);
        cv.put("url_immagine", e.url_immagine);
        cv.put("descrizione_effetti", e.descrizioneEffetti);
        return getWritableDatabase().insert("TB_Dati_Effetto", null, cv);
    }

    public void inserisciDatiEffettoModifica(DatiEffettoModifiche m, Context context) {
        ContentValues cv = new ContentValues();
        cv.put("id_effetto", m.id_effetto);
        cv.put("tipo_caratteristica", m.tipo_caratteristica);
        cv.put("modificatore", m.modificatore);
        getWritableDatabase().insert("TB_Dati_Effetto_Modifiche", null, cv);
    }

    //PERSONAGGI E PARENTI
    public long inserisciDatiPersonaggio(DatiPersonaggio p) {
        // Returns the new character id, the value parente and incarico rows store in
        // id_personaggio.
        ContentValues cv = new ContentValues();
        cv.put("nome", p.nome);
        cv.put("cognome", p.cognome);
        cv.put("soprannome", p.soprannome);
        cv.put("nome_completo", p.nomeCompleto);
        cv.put("tipo", p.tipo);
        cv.put("eta_iniziale", p.etaIniziale);
        cv.put("eta", p.eta);
        cv.put("eta_max", p.etaMax);
        cv.put("sesso", p.sesso);
        cv.put("num_immagine", p.num_immagine);
        cv.put("vivo", p.vivo);
        cv.put("indice_tratti_sovrano", p.indiceTrattiSovrano);
        cv.put("titolo", p.titolo);
        return getWritableDatabase().insert("TB_Dati_Personaggio", null, cv);
    }

    public void inserisciDatiParenti(DatiParente p) {
        ContentValues cv = new ContentValues();
        // The parente row's own id is left to SQLite; the character is referenced through
        // id_personaggio.
        cv.put("id_personaggio", p.id_personaggio);
        cv.put("grado_parentela", p.grado_parentela);
        cv.put("eta_morte", p.eta_morte);
        cv.put("eta_max", p.eta_max);
        cv.put("causa_morte", p.causa_morte);
        cv.put("educazione", p.educazione);
        cv.put("linea_successione", p.linea_successione);
        cv.put("personalita", p.personalita);
        cv.put("lealta", p.lealta);
        cv.put("disponibilita", p.disponibilita);
        cv.put("padre", p.padre);
        cv.put("madre", p.madre);
        cv.put("partner", p.partner);
        cv.put("anno_inizio", p.anno_inizio);
        cv.put("anno_fine", p.anno_fine);
        cv.put("forzatura_primo_erede", p.forzatura_primo_erede);
        getWritableDatabase().insert("TB_Dati_Parente", null, cv);
    }

    public void aggiornaLealtaParentela(int idPersonaggio, int lealta) {
        // Loyalty is clamped to 0..100 before storing: 130 becomes 100 and -5 becomes 0. Every
        // parente row with that character id is updated.
        esegui("UPDATE TB_Dati_Parente SET lealta=? WHERE id_personaggio=?", Math.max(0, Math.min(100, lealta)), idPersonaggio);
    }

    public void inserisciDatiParenteRelazioni(DatiParenteRelazioni r) {
        ContentValues cv = new ContentValues();
        cv.put("mittente", r.mittente);
        cv.put("destinatario", r.destinatario);
        cv.put("anno", r.anno);
        cv.put("trimestre", r.trimestre);
        cv.put("azione", r.azione);
        cv.put("soggetto", r.soggetto);
        cv.put("modificatore", r.modificatore);
        cv.put("titolo", r.titolo);
        cv.put("descrizione", r.descrizione);
        cv.put("parametro_1", r.parametro_1);
        cv.put("parametro_2", r.parametro_2);
        cv.put("parametro_3", r.parametro_3);
        getWritableDatabase().insert("TB_Dati_Parente_Relazioni", null, cv);
    }

    //ACHIEVEMENTS
    public void inserisciDatiAchievements(DatiAchievements a) {
        // These rows go into the one table azzeraPartita keeps, so they persist across new
        // matches.
        ContentValues cv = new ContentValues();
        cv.put("codice", a.codice);
        cv.put("nome", a.nome);
        cv.put("dinastia", a.dinastia);
        cv.put("data", a.data);
        cv.put("parametro_1", a.parametro_1);
        cv.put("parametro_2", a.parametro_2);
        cv.put("parametro_3", a.parametro_3);
        getWritableDatabase().insert("TB_Dati_Achievements", null, cv);
    }

    public void aggiornaQuantitaAchievement(int codice) {
        // The increment happens in SQL, so no read is needed. A NULL parametro_1 stays NULL,
        // because NULL + 1 is NULL.
        esegui("UPDATE TB_Dati_Achievements SET parametro_1=parametro_1+1 WHERE codice=?", codice);
    }

    public void impostaAchievementCompletato(int codice, String dinastia, String data) {
        // Overwrites dinastia and data on every row with that codice.
        esegui("UPDATE TB_Dati_Achievements SET dinastia=?, data=? WHERE codice=?", dinastia, data, codice);
    }

    //CASTELLO
    public void aggiornaDatiCastelloReward(int id, int stato, String data) {
        // The stato value is written into id_soggetto_1. The row is found by id, which onCreate
        // made equal to the reward code.
        esegui("UPDATE TB_Dati_Castello_Elementi SET id_soggetto_1=?, data=? WHERE id=?", stato, data, id);
    }

    public void resettaDatiCastelloReward(int id, int stato) {
        // Same column as aggiornaDatiCastelloReward, but the stored date is left unchanged.
        esegui("UPDATE TB_Dati_Castello_Elementi SET id_soggetto_1=? WHERE id=?", stato, id);
    }

    // titolo assegnato a un parente o ospite accolto
    public void inserisciDatiCastelloElemento(tipoElementoCastello tipo, int codice, int id_soggetto_1, String data) {
        // Inserted without an id, so these rows get ids after the reward rows that onCreate placed
        // at 1 to 15. durata is always 0 for them.
        esegui("INSERT INTO TB_Dati_Castello_Elementi (tipo, codice, id_soggetto_1, durata, data) VALUES (?,?,?,0,?)",
                String.valueOf(tipo), codice, id_soggetto_1, data);
    }

    //GESTIONE: coda di produzione e incarichi dei funzionari
    public long inserisciDatiCodaProduzione(DatiCodaProduzione c) {
        // Returns the row id, or -1. deleteTipoDatiCodaProduzione later matches rows by this id or
        // by id_padre.
        ContentValues cv = new ContentValues();
        cv.put("tipo_coda", c.tipo_coda);
        cv.put("id_codice", c.id_codice);
        cv.put("id_padre", c.id_padre);
        cv.put("turni_completati", c.turni_completati);
        cv.put("turni_totali", c.turni_totali);
        cv.put("stato", c.stato);
        cv.put("parametro_1", c.parametro_1);
        cv.put("parametro_2", c.parametro_2);
        cv.put("parametro_3", c.parametro_3);
        cv.put("tipo_entita", c.tipo_entita);
        cv.put("titolo", c.titolo);
        cv.put("descrizione", c.descrizione);
        cv.put("url_immagine", c.url_immagine);
        return getWritableDatabase().insert("TB_Dati_Coda_Produzione", null, cv);
    }

    public long inserisciDatiPersonaggioIncarichi(DatiPersonaggioIncarichi i) {
        // Returns the row id; aggiornaAttualeIncarico later selects rows by id_personaggio rather
        // than by this id.
        ContentValues cv = new ContentValues();
        cv.put("id_personaggio", i.id_personaggio);
        cv.put("id_tipo", i.id_tipo);
        cv.put("formazione", i.formazione);
        cv.put("competenza", i.competenza);
        cv.put("obbedienza", i.obbedienza);
        cv.put("altro1", i.altro1);
        cv.put("altro2", i.altro2);
        cv.put("altro3", i.altro3);
        cv.put("altro4", i.altro4);
        cv.put("altro5", i.altro5);
        cv.put("eta_max", i.eta_max);
        cv.put("codice_missione", i.codice_missione);
        cv.put("id_elemento", i.id_elemento);
        cv.put("parente", i.parente);
        return getWritableDatabase().insert("TB_Dati_Personaggio_Incarichi", null, cv);
    }

    // l'id della riga e' quello del personaggio, la chiave con cui Parente la rilegge
    public void inserisciDatiParenteCaratteristiche(DatiParenteCaratteristiche c) {
        // The row id is supplied explicitly, so there is one row per id. Inserting the same id
        // twice breaks the primary key, and unlike insert, execSQL throws SQLException.
        esegui("INSERT INTO TB_Dati_Parente_Caratteristiche (id, skill_difesa, skill_potere, skill_gestione, skill_tattica, skill_intrigo, skill_diplomazia," +
                        " tratto_caratteriale, tratto_passione, tratto_sessuale, amante, parametro_1, parametro_2, parametro_3) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                c.Id, c.skill_difesa, c.skill_potere, c.skill_gestione, c.skill_tattica, c.skill_intrigo, c.skill_diplomazia,
                c.tratto_caratteriale, c.tratto_passione, c.tratto_sessuale, c.amante, c.parametro1, c.parametro2, c.parametro3);
    }
}
