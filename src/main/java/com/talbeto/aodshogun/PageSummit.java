/*
 * Runs the summit council screen. It shows the player's XP balance, the council's member and vote
 * counts and an estimated success rate, all taken from a ConsiglioSummit built at creation.
 * Spending XP to convene a summit stores a summit-leader event for the next quarter and returns to
 * PageGame. A rewarded video adds XP, and a stored counter caps how many videos pay. The XP
 * balance is kept in appSettings under "puntiXP" and is read or written by several methods.
 * collegaElementi must bind the views before caricaParametri and inizializzaGrafica use them, and
 * fermaMusica tears down the optional soundtrack.
 */
package com.talbeto.aodshogun;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.talbeto.aodshogun.model.droid.ConsiglioSummit;
import com.talbeto.aodshogun.model.droid.DataBaseBOT;
import com.talbeto.aodshogun.model.droid.DatiEvento;
import com.talbeto.aodshogun.model.droid.DatiEventoPartita;
import com.talbeto.aodshogun.model.droid.DatiParametri;
import com.talbeto.aodshogun.model.droid.Generatore;
import com.talbeto.aodshogun.model.droid.Stagione;
import com.talbeto.aodshogun.model.droid.Suono;
import com.talbeto.aodshogun.model.droid.Utility;
import com.talbeto.aodshogun.model.droid.tipoClasse;
import com.talbeto.aodshogun.model.droid.tipoParametro;
import com.talbeto.aodshogun.model.droid.tipoSuono;
import com.talbeto.aodshogun.msg.OkDialog;

import java.util.Locale;

public class PageSummit extends CulturaAppCompatActivity implements android.content.DialogInterface.OnDismissListener{
	Button bttnConvoca;
	ActionBar actionBar;
	Button bttnEsci;
	Button bttnStore;
	Button bttnVideo;
	Button bttnMembri;
	Button bttnVotiFavorevoli;
	Button bttnVotiContrari;
	public Context context;
	MediaPlayer mpSoundTrack;
	boolean usaMusica;
	boolean usaEffSonori;
	LinearLayout gridPotenziamento;
	LinearLayout gridCrediti;
	/**
	 * Built once in onCreate. Its attivo, percSuccesso, member and vote fields drive both the
	 * labels and whether convening is allowed.
	 */
	ConsiglioSummit summit; 
	TextView txtXP;
	TextView lblDescrizione;
	TextView lblSpiegazione;
	ImageView imgSummit;
	TextView lblMembri;
	TextView lblEtiMembri;
	TextView lblVotiFavorevoli;
	TextView lblEtiVotiFavorevoli;
	TextView lblVotiContrari;
	TextView lblEtiVotiContrari;
	public int widthDisplay;
	public int heightDisplay;
	
	/**
	 * Holds the video count most recently read from stored parameters, not a running tally kept in
	 * memory.
	 */
	public int numVideoReward = 0;
	public static Dialog dialog;

	/**
	 * Reuses MainActivity's database when that instance exists; otherwise onCreate opens its own
	 * DataBaseBOT.
	 */
	DataBaseBOT db = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_page_summit);
      context = this;

  	  summit = new ConsiglioSummit(context);
      
      actionBar = getSupportActionBar();
            
      actionBar.setBackgroundDrawable(new ColorDrawable(getResources()
				.getColor(R.color.VerdeChiaro)));
		actionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources()
		        .getColor(R.color.VerdeScuro)));
		actionBar.setTitle(Html
		   		.fromHtml("<font color=\"2131034125\">"
				+  context.getString(R.string.rr_summit_eti)
				+ "</font>"));

      getSupportActionBar().setDisplayShowHomeEnabled(true);
      
      // Screen width in pixels is kept for inizializzaGrafica, which sizes the summit image from
      // it.
      Display display = getWindowManager().getDefaultDisplay();
      Point size = new Point();
      display.getSize(size);
      widthDisplay = size.x;
      heightDisplay = size.y;
      
      MainActivity activ = MainActivity.getInstance();
  	if (activ != null) {
  		db = (activ).getDb();
  	} else {
  		db = new DataBaseBOT(context);
  	}
  	
      // Must run before anything below that touches a view field, since those fields stay null
      // until bound here.
      collegaElementi();      
      usaEffSonori = appSettings.getset_boolean(context, "CheckBoxDroideEffettiSonori", true, false, false); 
      usaMusica = appSettings.getset_boolean(context, "CheckBoxDroideMusica", true, false, false); //true = usa musica
      
      // Runs after collegaElementi has set the normal video label, so when offline this text
      // replaces it.
      if (Utility.isNetworkAvailable(context) == false)
    	  bttnVideo.setText("not available offline"); 
  
      caricaParametri();
      inizializzaGrafica(); 

      
    	// The track plays once without looping; the completion listener releases the player when
    	// playback ends on its own.
    	if (usaMusica){
    		tipoSuono tipoS = tipoSuono.epica_lunga; 
    		Suono suono = new Suono(tipoS);
    		
    		//auto genera risorsa id da url
    		mpSoundTrack = MediaPlayer.create(context, Utility.getSuonoDaChiaveRisorsaFile(suono.url_suono, context)); 
    		// Both left and right channels are set to 40% of full volume.
    		mpSoundTrack.setVolume(0.4F, 0.4F);
    		mpSoundTrack.setLooping(false);
    		
    		mpSoundTrack.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
    			
    			public void onCompletion(MediaPlayer mp) {
    				mp.release();
    				
    			}
    		}); 
    		mpSoundTrack.start(); 
    	} 
   
  }
    
    private void collegaElementi(){
        gridPotenziamento = findViewById(R.id.gridPotenziamento);
        lblDescrizione = findViewById(R.id.lblDescrizione);
        lblSpiegazione = findViewById(R.id.lblSpiegazione);
        imgSummit = findViewById(R.id.imgSummit);

        lblEtiMembri = findViewById(R.id.lblEtiMembri);
        lblMembri = findViewById(R.id.lblMembri);
        bttnMembri = findViewById(R.id.bttnMembri);
        
        lblEtiVotiFavorevoli = findViewById(R.id.lblEtiVotiFavorevoli);
        lblVotiFavorevoli = findViewById(R.id.lblVotiFavorevoli);
        bttnVotiFavorevoli = findViewById(R.id.bttnVotiFavorevoli);
        
        lblEtiVotiContrari = findViewById(R.id.lblEtiVotiContrari);
        lblVotiContrari = findViewById(R.id.lblVotiContrari);
        bttnVotiContrari = findViewById(R.id.bttnVotiContrari);
        
        bttnConvoca = findViewById(R.id.bttnConvoca);
        bttnEsci = findViewById(R.id.bttnEsci);
        txtXP = findViewById(R.id.txtXP);
        
        bttnVideo = findViewById(R.id.bttnVideo);
        bttnStore = findViewById(R.id.bttnStore);
        
        // The string is uppercased before the replace, which still matches because "_XXX_" is
        // already uppercase.
        bttnVideo.setText((context.getString(R.string.aiuti_video_pulsante).toUpperCase().replace("_XXX_", String.valueOf(Parametri.PUNTI_XP_VIDEO_REWARD()))));

        
    } 
    
    public void bttnVideo_Click(View vista){
    	richiediVideoRewardXP(true); //cliccato su Video, non dal messaggio che invita a usare i reward video quando non si hanno xp a sufficienza. 
    } 

    
    private void inizializzaGrafica(){
        //ora calcolo la dimensione in proporzione schermo
        double wInterno = widthDisplay;
        ViewGroup.LayoutParams params = imgSummit.getLayoutParams();  

 	   	// The image gets about 77% of screen width and an aspect ratio of 0.48. For example, a
 	   	// 1080-pixel width gives 1080 / 1.3 = 830.77, cast to 830 wide, and 830.77 × 0.48 =
 	   	// 398.77, cast to 398 high.
 	   	params.width = (int)(wInterno / 1.3);
 	   	// getLayoutParams returns the same object held in params, so width and height are set on
 	   	// one object before requestLayout applies them.
 	   	imgSummit.getLayoutParams().height = (int)((wInterno / 1.3) * 0.48);
	   	imgSummit.requestLayout();
	 }
    
    
  public void richiediVideoRewardXP(boolean videoOK){
	  
	  // The cap is checked against the persisted count each time, so it holds across visits to
	  // this screen.
	  numVideoReward = DatiParametri.getValoreParametro(tipoParametro.video, context); 
  	// The limit message appears once the stored count has reached the maximum, so the year pays
  	// exactly the maximum number of videos.
  	if(numVideoReward >= Parametri.MAX_NUM_VIDEO_REWARD_ANNUALI()){
  		String tit = context.getString(R.string.strumento_aiuto_videoxp_titolo);
  		// Fills "_TITOLO_" with a generated title and "_XXX_" with the cap.
  		String msg = context.getString(R.string.strumento_aiuto_video_limite).replace("_TITOLO_", Generatore.generaTitolo(context)).replace("_XXX_", String.valueOf(Parametri.MAX_NUM_VIDEO_REWARD_ANNUALI()));
  		OkDialog.getMessaggioPulsanteOK(PageSummit.this, tit, msg).show();
  	} else {
    	MyApplication myAppContext = ((MyApplication) PageSummit.this.getApplication());
    	// The ad is shown through the application object. Only earnedReward grants XP; a failure
    	// to show just displays a toast, and the count and balance stay unchanged.
    	myAppContext.rewardedGoogleAd_Show(PageSummit.this, new AMob.AdMobRewardedListener()	{
    		@Override
    		public void earnedReward() {
    			assegnaXPVideoReward();
    		}

			@Override
			public void failedToShow() {
				Toast.makeText(context, context.getString(R.string.aiuti_video_non_disponibili), Toast.LENGTH_SHORT).show();
			}
    	});
  	}
    	
  } 
  
  public void assegnaXPVideoReward(){
	  
	  // The count is read again from storage because this runs later from the ad callback, not
	  // together with the check in richiediVideoRewardXP.
	  numVideoReward = DatiParametri.getValoreParametro(tipoParametro.video, context); 
  	// The video counter is increased before the XP is added. Each earned reward therefore advances
  	// the count that richiediVideoRewardXP compares to the cap.
  	db.aggiornaParametro(tipoParametro.video, numVideoReward + 1); 
  	
  	//Effettuo l'assegnazione del reward video
  	int puntiXP = appSettings.getset_integer(context, "puntiXP", 0, false, 0); 
  	// Reads the balance, adds the reward, and stores the total with the write flag set. For
  	// example, 120 XP plus a 50-point reward stores 170.
  	puntiXP = puntiXP + Parametri.VIDEO_XP_REWARD(); 
  	appSettings.getset_integer(context, "puntiXP", 0, true, puntiXP); 
  	
  	//recupera i punti XP memorizzati in app... 
  	txtXP.setText(String.valueOf(appSettings.getset_integer(context, "puntiXP", 0, false, 0)));
  		
  	
    String tit = context.getString(R.string.strumento_aiuto_videoxp_titolo);
    String msg = context.getString(R.string.strumento_aiuto_video_successo).replace("_XXX_", String.valueOf(Parametri.VIDEO_XP_REWARD())).replace("_TITOLO_", Generatore.generaTitolo(context)); 
    
    OkDialog.getMessaggioPulsanteOK(PageSummit.this, tit, msg).show();
  }
  
  
  public void clickXP(View vista){
  	String msg = context.getString(R.string.Messaggio_Store_SpiegazioneXP).replace("_TITOLO_", Generatore.generaTitolo(context));
  	OkDialog.getMessaggioPulsanteOK(context, "XP", msg).show();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
      boolean ret = false;
   
      // Handle item selection
    switch (item.getItemId()) {
		case android.R.id.home:
		    // The home arrow follows the same path as the hardware back key.
		    onBackPressed();
		    ret = true;
		    break;
		}
	    return ret;
	}
  
    
	@Override
	public void onStart() {
		super.onStart();
	}
    
  @Override
  public void onStop() {
  super.onStop();
  // fermaMusica nulls the player after releasing it. Repeated calls from onPause, onStop and
  // onDestroy therefore do nothing after the first.
  fermaMusica(); 
  } 
  
	@Override
	protected void onPause(){
		super.onPause();
		fermaMusica(); 
	} 
	
    @Override
    public void onDismiss(DialogInterface dia) {
  }    
  
  
  @Override
	public void onResume(){
		super.onResume();
		// Refreshes the balance each time the screen returns to the front, so it reflects XP
		// changed on another screen or by a reward.
		txtXP.setText(String.valueOf(appSettings.getset_integer(context, "puntiXP", 0, false, 0)));
	} 
  
	@Override
  public void onDestroy() {
  super.onDestroy();
  fermaMusica();
  
}
  
  public void fermaMusica(){
	    //se arresto da altro menù 
	    try {
	        if (mpSoundTrack != null) {
	            if (mpSoundTrack.isPlaying()) {
	            	mpSoundTrack.stop();
	            }
	            mpSoundTrack.release();           
	            mpSoundTrack = null;
	        }
	    } catch (Exception e) {
	    }
  }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu is inflated; returning true still lets the action bar be shown.
		return true;
	}
	
    //Gestisco il fatto che abbia premuto sul pulsante fisico del telefono
    @Override
    public void onBackPressed() {
  	  // super.onBackPressed is not called, so back always leads to PageGame through tornaIndietro.
  	  tornaIndietro();
    } 
    
    public void tornaIndietro(){
  		 // Music stops before leaving. tornaIndietro does not call finish, so closing this
  		 // activity is left to other code.
  		 fermaMusica(); 
  	  Intent Intent = new Intent(context, PageGame.class);
  	  startActivity(Intent);
    }
  
    
    
    public void bttnStore_Click(View vista){
    	vaiAlloStore();
    } 
  
    
    public void vaiAlloStore(){
   	 Intent Intent = new Intent(context, PagePotenziamenti.class);
   	 startActivity(Intent);
    }  
    
    private void caricaParametri(){
    	int puntiXP = appSettings.getset_integer(context, "puntiXP", 0, false, 0); 
    	txtXP.setText(String.valueOf(puntiXP));
    	
    	// "_NUM_" becomes the XP cost of convening, read from the GRem singleton.
    	String descrizione = context.getString(R.string.rr_summit_introduzione).replace("_NUM_", String.valueOf(GRem.getInstance().SUMMIT_CONVOCA_XP));
    	lblDescrizione.setText(descrizione);
    	
    	// Locale.US gives ASCII digits, and "%02d" pads to two digits; a percSuccesso of 7 shows
    	// as "07".
    	String spiegazione = context.getString(R.string.rr_summit_stima).replace("_NUM3_", String.format(Locale.US, "%02d", summit.percSuccesso));
    	lblSpiegazione.setText(spiegazione);

    	bttnEsci.setText(context.getString(R.string.pulsante_esci).toUpperCase());
    	// The cost is inserted before uppercasing; digits are unaffected by the case change.
    	bttnConvoca.setText(context.getString(R.string.rr_consiglio_convoca_eti).replace("_NUM_", String.valueOf(GRem.getInstance().SUMMIT_CONVOCA_XP)).toUpperCase());

    	lblMembri.setText(String.valueOf(summit.membriTotali));
    	lblVotiContrari.setText(String.valueOf(summit.votiContrari));
    	lblVotiFavorevoli.setText(String.valueOf(summit.votiFavorevoli));
    	
    } 
    
    public void bttnEsci_Click(View vista){
    	tornaIndietro();
    } 	 

	private void mostraXPNonDisponibili(){
		
		// Joins the shortage text and the purchase question with a single space.
		String msg = context.getString(R.string.xp_non_sufficiente_descrizione).replace("_TITOLO_", Generatore.generaTitolo(context)) + " " + context.getString(R.string.xp_non_sufficiente_compra_domanda); 
		
		// 2. Instantiate an AlertDialog.Builder with its constructor
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(R.string.BottomBar_VoceEsperienza));
		// Not cancelable, so the user must choose the store, the video or the cancel button.
		builder.setMessage(msg).setCancelable(false)
		.setPositiveButton(context.getString(R.string.BottomBar_VocePotenziamenti),
		 new DialogInterface.OnClickListener() {
			 @Override
			 public void onClick(DialogInterface dialog, int id) {
				 vaiAlloStore(); 
				 
			 }
		 })
				.setNegativeButton(context.getString(R.string.aiuti_video_pulsante).toUpperCase().replace("_XXX_", String.valueOf(Parametri.PUNTI_XP_VIDEO_REWARD())),
				 new DialogInterface.OnClickListener() {
					 @Override
					 public void onClick(DialogInterface dialog, int id) {
						 // Sends a player who is short of XP to the same capped reward flow as the
						 // video button.
						 richiediVideoRewardXP(false);
					 }
				 }).setNeutralButton(context.getString(R.string.Messaggio_VisitaStore_Acquistami_Cancella),
				 new DialogInterface.OnClickListener() {
					 @Override
			public void onClick(DialogInterface dialog, int id) {
						  dialog.cancel();
				 }
			 }); 
		
		// 3. Get the AlertDialog from create()
		AlertDialog dialog = builder.create();
		dialog.show(); 
	} 
    
    public void bttnMembri_Click(View vista){
    	String tit = context.getString(R.string.rr_consiglio_membri);
    	String msg = context.getString(R.string.rr_summit_membri_desc);
    	OkDialog.getMessaggioPulsanteOK(context, tit, msg).show();
    } 
    
    public void bttnVotiFavorevoli_Click(View vista){
    	String tit = context.getString(R.string.rr_consiglio_voti_favore);
    	String msg = context.getString(R.string.rr_summit_voti_favore_desc);
    	OkDialog.getMessaggioPulsanteOK(context, tit, msg).show();
    } 
    
    public void bttnVotiContrari_Click(View vista){
    	String tit = context.getString(R.string.rr_consiglio_voti_contrari);
    	// "_NOME_" is replaced with the summit's list of opposing members.
    	String msg = context.getString(R.string.rr_summit_voti_contrari_desc).replace("_NOME_", summit.membriContrari);
    	OkDialog.getMessaggioPulsanteOK(context, tit, msg).show();
    } 
    
    public void bttnConvoca_Click(View vista){
    	
    	// An inactive summit cannot be convened; the else branch explains why, quoting the minimum
    	// number of members.
    	if (summit.attivo){
    		
        	//consente di convocare un summit

        	final int prezzo = GRem.getInstance().SUMMIT_CONVOCA_XP;
        	// Both values are final so the click listener can read them. The balance is the one
        	// read when the dialog opened, not when Yes is pressed.
        	final int xpAttuali = appSettings.getset_integer(context, "puntiXP", 0, false, 0); 
        	
        	String tit = context.getString(R.string.rr_summit_eti);
        	String msg = context.getString(R.string.rr_summit_decreto_msg_conferma).replace("_NUM1_", String.valueOf(prezzo)).replace("_NUM2_", String.valueOf(xpAttuali)).replace("_TITOLO_", Generatore.generaTitolo(context)); 
        	
        	// 2. Instantiate an AlertDialog.Builder with its constructor
        	AlertDialog.Builder builder = new AlertDialog.Builder(context);
        	builder.setTitle(tit);
        	builder.setMessage(msg).setCancelable(false)
        	.setPositiveButton(context.getString(R.string.eti_risposta_si),
        	 new DialogInterface.OnClickListener() {
        		 @Override
        		 public void onClick(DialogInterface dialog, int id) {
        				 // With enough XP the cost is deducted first, then the event is scheduled.
        				 // Otherwise the shortage dialog offers the store or a video.
        				 if (prezzo <= xpAttuali){
        					 //settaggio
        					 int xpNuovi = xpAttuali - prezzo; 
        					 appSettings.getset_integer(context, "puntiXP", 0, true, xpNuovi);
        					 
        					 //torna indietro e visualizza un messaggio popup che dice che è stato convocato il summit
        			    	//CONVOCAZIONE
        			    	int annoAttuale = DatiParametri.getValoreParametro(tipoParametro.anno, PageSummit.this.context);
    						int trimestreAttuale = DatiParametri.getValoreParametro(tipoParametro.trimestre, PageSummit.this.context);
    			
    						//aggiorna anno
    						int annoNuovo = annoAttuale; int trimestreNuovo = trimestreAttuale + 1; 
    						if (trimestreNuovo > 4){
    							trimestreNuovo = 1;
    							annoNuovo = annoAttuale + 1; 
    						} 
        			    	
    		            	// The stored summit-leader template supplies the id, class, title,
    		            	// description, priority and image of the new event.
    		            	DatiEvento dEv = DatiEvento.getDatiEvento(tipoClasse.summit_leader, context);
            				
    						// The season name is derived from the new quarter, so it matches the
    						// quarter the event is placed in.
    						DatiEventoPartita dEP = new DatiEventoPartita(dEv.Id, dEv.id_classe, 0, dEv.titolo, dEv.descrizione, annoNuovo, trimestreNuovo, 0, 
    								dEv.priorita, "", dEv.url_immagine, Stagione.getNomeStagione(trimestreNuovo, context), 0, context);
    	    				// The event is saved before the toast and navigation, so PageGame can
    	    				// find it when it opens.
    	    				db.inserisciDatiEventoPartita(dEP);
        					 
        			    	Toast.makeText(context, PageSummit.this.context.getString(R.string.rr_summit_decreto_msg_convocazione) , Toast.LENGTH_LONG).show(); 
        			    	tornaIndietro();
        					 
        		}  else {
        			 mostraXPNonDisponibili();
        		} 
        		 
        	 }
        	})
        	.setNegativeButton(context.getString(R.string.eti_risposta_no),
        	 new DialogInterface.OnClickListener() {
        		 @Override
        		 public void onClick(DialogInterface dialog, int id) {
        			 dialog.cancel();
        	 }
        	});
        	
        	// 3. Get the AlertDialog from create()
        	AlertDialog dialog = builder.create();
        	dialog.show(); 
        	
    	} else {
			String tit = context.getString(R.string.rr_summit_eti);
			// "_NUM_" becomes the minimum member count from Parametri.
			String msg = context.getString(R.string.rr_summit_avviso).replace("_NUM_", String.valueOf(Parametri.SUMMIT_MEMBRI_MIN())); 
			OkDialog.getMessaggioPulsanteOK(context, tit, msg).show();
    	}
    	
    } 


}
