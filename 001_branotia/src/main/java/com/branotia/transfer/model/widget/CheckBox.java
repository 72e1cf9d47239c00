package com.branotia.transfer.model.widget;

import com.branotia.transfer.service.GwDictionaryService;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.util.Locale;

/**
 * Checkbox
 *
 */
@XStreamAlias("CheckBox")
public class CheckBox extends WidgetBase {

  private static final long serialVersionUID = 1L;

  public final @XStreamOmitField static int CTRL_TYPE = 6;

  protected final @XStreamOmitField String DEFAULT_TYPE_VALUE = "true/false";
  protected final @XStreamOmitField String DEFAULT_LABELS = "Si/No/";

  private Boolean handleThreeState;
  private String typeValue; // true/false, 1/0, si / no
  private String labels; // si/no/

  /**
   * Costruttore di default.
   *
   */
  public CheckBox() {
    super();
    handleThreeState = false;
    typeValue = DEFAULT_TYPE_VALUE;
    labels = DEFAULT_LABELS;

    maxLength = null;
    maxLengthDB = null;
    height = null;
    defaultValue = null;

    hideRelations = null;
  }

  /**
   * Costruttore.
   *
   * @param typeValue
   */
  public CheckBox(String typeValue) {
    // Unlike the default constructor, this one does not call super() explicitly and leaves
    // defaultValue as WidgetBase sets it.
    this.typeValue = typeValue;
    handleThreeState = false;
    labels = DEFAULT_LABELS;

    maxLength = null;
    maxLengthDB = null;
    height = null;

    hideRelations = null;
  }

  /** @return typeValue. */
  public String getTypeValue() {
    return typeValue;
  }

  /** @param typeValue assegna typeValue. */
  public void setTypeValue(String typeValue) {
    this.typeValue = typeValue;
  }

  /** @return labels. */
  public String getLabels() {
    return labels;
  }

  /** @param labels assegna labels. */
  public void setLabels(String labels) {
    this.labels = labels;
  }

	/**
	 * @return handleThreeState
	 */
	public Boolean getHandleThreeState() {
		return handleThreeState;
	}

	/**
	 * @param handleThreeState assegna handleThreeState.
	 */
	public void setHandleThreeState(Boolean handleThreeState) {
	  this.handleThreeState = handleThreeState;
	}

  @Override
  public void translate(Locale locale, GwDictionaryService dictionaryService) {
    // Labels are split on "/", so DEFAULT_LABELS "Si/No/" gives ["Si","No"]; split drops the empty
    // trailing part, and the trailing slash is lost once the labels are joined again.
    String labels = getLabels();
    // Throws NullPointerException if labels was set to null.
    String[] labelList = labels.split("/");
    String newLabels = "";
    for (String key : labelList) {
      // Each part is looked up in the dictionary and replaced by whatever the service returns for
      // that key and locale.
      key = dictionaryService.selectValueByKeyAndLang(key, locale);
      // An empty translated first label makes the next label start without a "/", so the label
      // positions can shift.
      if (newLabels.length() == 0) {
        newLabels = key;
      } else {
        newLabels = newLabels + "/" + key;
      }
    }
    // Overwrites the stored labels, so calling translate a second time looks up the keys that were
    // already translated.
    setLabels(newLabels);
  }

  @Override
	public boolean allowMultipleEdit() {
	  //Se fosse a false, quindi se il controllo non potesse essere dichiarato anche all'interno di una commonGroup,
		//bisognerebbe considerarlo nella request di aggiornamento!
    //TODO il controllo e' compatibile?
		return true;
	}
}
