/*
 * Copies server responses into TelbetixForm objects and copies settings from one form to others.
 * The completeForm overload that takes a full response works in three steps. It reloads the table
 * for table forms, applies the setup part through the two-argument completeForm, and then overlays
 * field values, messages and commands from the update part, so update data wins over setup data.
 * Both completeForm variants overwrite a form property only when the response carries a non-null
 * value and leave the rest as it was. mergeForms pushes flags and field settings from one source
 * form onto each form in a list.
 */
package it.zenviro.transformer.table.form;

import it.zenviro.transformer.smeupobj.input.FUNToInputPanelUpdate;
import it.zenviro.transformer.smeupobj.input.InputDataContext;
import it.zenviro.transformer.smeupobj.input.InputField;
import it.zenviro.transformer.table.TelbetixTable;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TelbetixFormUtils {

  private static final Logger LOGGER = LoggerFactory.getLogger(TelbetixFormUtils.class);

  /**
   * Returns the form whose data row id equals dataRowId, or null when none matches; if several
   * forms share the id, findAny does not promise which one comes back.
   */
  public static TelbetixForm findForm(List<TelbetixForm> forms, int dataRowId) {
    return forms.stream().filter(f -> f.getDataRowId() == dataRowId).findAny().orElse(null);
  }

  /**
   * Complete form.
   * It reads a full {@link InputPanelResponse} object to extract the {@link TelbetixTable} and
   * then it extracts the input fields definitions from a symmetrical input syntax response.
   * The two definitions are merged into the target {@link TelbetixForm} object.
   */
  public static void completeForm(final InputPanelResponse response, TelbetixForm form, InputDataContext idc) {

    // Reload the table
    TelbetixTable st = response.getTable();
    // Without a table, both the layout check and the reload are skipped, and the response's
    // reloadLayout flag is left untouched.
    if (st != null) {
      // Check if it is needed to reload the layout
      boolean reloadLayout = FUNToInputPanelUpdate.checkIfIsToReloadLayout(form, st);
      response.setReloadLayout(reloadLayout);
      // A table with no columns is not loaded, and only TelbetixFormTable forms receive a table;
      // other form types only get the flag set on the response.
      if (st.getColumnCount() != 0 && form instanceof TelbetixFormTable) {
        ((TelbetixFormTable) form).reloadTelbetixTable(st, 0, idc, reloadLayout);
      }
    }

    // Complete the form with the setup response
    completeForm(form, response.getSetupResponse());

    // Update the cached input fields
    if (response.getUpdateResponse().getFields() != null) {
      // Runs after the setup step, so values and messages set here override anything the setup
      // applied; update fields whose names are not in the form are skipped without logging.
      response.getUpdateResponse().getFields().stream().forEach(f -> {
        InputField formField = form.getInputFieldByName(f.getName());
        if (formField != null) {
          String val = f.getValue();
          // Detects a changed value: with no old value, any non-null new value counts as a change,
          // and otherwise equals decides. For example, old "A" and new "B" clears the cached
          // object text and object list, while old null and new null keeps them.
          if (formField.getOldValue() == null ? val != null : !formField.getOldValue().equals(val)) {
            formField.getTelbetixObject().setTesto("");
            formField.setTelbetixObjectList(null);
          }
          formField.setValue(val);
          // Both branches store the update's own message, so an update without a message clears
          // any earlier message on the field.
          if (f.getMessage() != null) {
            formField.setMessage(f.getMessage());
          } else {
            formField.setMessage(null);
          }
        }
      });
    }

    // Set the commands reading the update response
    if (response.getUpdateResponse().getCommands() != null) {
      // Update commands replace any set during the setup step; a null list leaves the form's
      // commands as they are.
      form.setCommands(response.getUpdateResponse().getCommands());
    }
  }

  /**
   * Completes the form with the data contained into the setup response.
   *
   * @param form  the form to complete
   * @param resp  the setup response
   */
  public static void completeForm(TelbetixForm form, InputPanelSetupResponse resp) {
    // A null form or a null response makes the call a no-op.
    if (form == null || resp == null) {
      return;
    }

    // Copy all informations (overriding the existing ones)
    if (resp.isInsert() != null) {
      // Each flag and Mdv value is copied only when the response defines it, so an absent value
      // keeps the form's current setting.
      form.setInsertEnabled(resp.isInsert());
    }
    if (resp.isUpdate() != null) {
      form.setUpdateEnabled(resp.isUpdate());
    }
    if (resp.isDelete() != null) {
      form.setDeleteEnabled(resp.isDelete());
    }
    if (resp.isCheck() != null) {
      form.setCheckEnabled(resp.isCheck());
    }
    if (resp.getMdvStr() != null) {
      form.setMdvStr(resp.getMdvStr());
    }
    if (resp.getMdvCon() != null) {
      form.setMdvCon(resp.getMdvCon());
    }
    if (resp.getMdvId() != null) {
      form.setMdvId(resp.getMdvId());
    }
    if (resp.getMdvDesc() != null) {
      form.setMdvDesc(resp.getMdvDesc());
    }

    // Set the new fields completing information parsed into layout
    if (resp.getFields() != null) {
      // Keys are field names, and each non-null property overrides the field's current one. Names
      // not found in the form are only logged as warnings.
      resp.getFields().forEach((k, f) -> {
        InputField formField = form.getInputFieldByName(k);
        if (formField != null) {
          if (f.getIO() != null) {
            formField.setIO(f.getIO());
          }
          if (f.getUseAs() != null) {
            formField.setUseAs(f.getUseAs());
          }
          if (f.getObb() != null) {
            formField.setObb(f.getObb());
          }
          if (f.getCtl() != null) {
            formField.setCtl(f.getCtl());
          }
          if (f.getGraphComp() != null) {
            formField.setGraphComp(f.getGraphComp());
          }
          if (f.getExtension() != null) {
            formField.setExtension(f.getExtension());
          }
          if (f.getStyle() != null) {
            formField.setStyle(f.getStyle());
          }
          if (f.getGroup() != null) {
            formField.setGroup(f.getGroup());
          }
          if (f.getLength() != null) {
            formField.setLength(f.getLength());
          }
          if (f.getFmt() != null) {
            formField.setFmt(f.getFmt());
          }
          if (f.getTfk() != null) {
            formField.setTfk(f.getTfk());
          }
          if (f.getPfk() != null) {
            formField.setPfk(f.getPfk());
          }
          if (f.getSfk() != null) {
            formField.setSfk(f.getSfk());
          }
          // autoEnter is copied unconditionally, so a setup entry that lacks it also sets the
          // field's autoEnter to null.
          formField.setAutoEnter(f.getAutoEnter());
        } else {
          // Missing field in form
          LOGGER.warn("Field {} not found in form", k);
        }
      });

      // Now complete the new setups of the combo fields
      if (resp.getComboFields() != null) {
        // Combo setups are read only when the response also has a field map, because this block
        // sits inside that check.
        resp.getComboFields().forEach((k, f) -> {
          InputField formField = form.getInputFieldByName(k);
          if (formField != null) {
            // Reset the already resolved combo values
            formField.setComboValues(null);

            // Inject the new combo values
            if (f.getComboFun() != null) {
              // A combo function takes precedence; in that case the combo values stay null after
              // the reset above.
              formField.setComboFun(f.getComboFun());
            } else if (f.getComboValues() != null) {
              // Static combo values take the tipo and parametro of the field's own TelbetixObject
              // before they are attached.
              f.getComboValues().stream().forEach(so -> {
                so.getTelbetixClass().setTipo(formField.getTelbetixObject().getTipo());
                so.getTelbetixClass().setParametro(formField.getTelbetixObject().getParametro());
              });
              formField.setComboValues(f.getComboValues());
            }
          } else {
            // Missing field in form
            LOGGER.warn("Combo field {} not found in form", k);
          }
        });
      }

      // Set to O the fields not updated into setup
      form.getVisibleInputFields().stream()
          .filter(f -> resp.getFields().get(f.getName()) == null)
          .forEach(f -> f.setIO("O"));
    }

    // initRow, alwaysUpdate and autoInsert are applied even when the response has no field map.
    if (resp.isInitRow() != null) {
      form.setInitRow(resp.isInitRow());
    }

    if (resp.isAlwaysUpdate() != null) {
      form.setAlwaysUpdate(resp.isAlwaysUpdate());
    }

    if (resp.isAutoInsert() != null) {
      form.setAutoInsert(resp.isAutoInsert());
    }

    // Set the commands reading the setup response
    if (resp.isResetCommands()  && form.getCommands() != null) {
      // With resetCommands set, the existing list is emptied in place first; if the response also
      // carries commands, the form's list is then replaced by them.
      form.getCommands().clear();
    }
    if (resp.getCommands() != null) {
      form.setCommands(resp.getCommands());
    }
  }

  /**
   * Copies the source form's flags, modes, initRow and autoInsert onto every target form
   * unconditionally, then copies field settings by field name. Field properties are copied only
   * when non-null, except fmt, which always overwrites. Source fields missing from a target form
   * are logged as errors and skipped.
   */
  public static void mergeForms(TelbetixForm formFrom, List<TelbetixForm> telbetixFormsTo) {
    telbetixFormsTo.forEach(formTo -> {
      formTo.setInsertEnabled(formFrom.insertEnabled());
      formTo.setDeleteEnabled(formFrom.deleteEnabled());
      formTo.setUpdateEnabled(formFrom.updateEnabled());
      formTo.setCheckEnabled(formFrom.checkEnabled());
      formTo.setInInsertMode(formFrom.isInInsertMode());
      formTo.setInDeleteMode(formFrom.isInDeleteMode());
      formTo.setInitRow(formFrom.getInitRow());
      formTo.setAutoInsert(formFrom.isAutoInsert());

      if (formFrom.getInputFieldList() != null && !formFrom.getInputFieldList().isEmpty()) {
        formFrom.getInputFieldList().forEach(fieldFrom -> {
          InputField fieldTo = formTo.getInputFieldByName(fieldFrom.getName());
          if (fieldTo == null) {
            LOGGER.error("Field {} not found in original form", fieldFrom.getName());
          } else {
            if (null != fieldFrom.getComboFun()) fieldTo.setComboFun(fieldFrom.getComboFun());
            if (null != fieldFrom.getMessage()) fieldTo.setMessage(fieldFrom.getMessage());
            if (null != fieldFrom.getIO()) fieldTo.setIO(fieldFrom.getIO());
            if (null != fieldFrom.getUseAs()) fieldTo.setUseAs(fieldFrom.getUseAs());
            if (null != fieldFrom.getObb()) fieldTo.setObb(fieldFrom.getObb());
            if (null != fieldFrom.getCtl()) fieldTo.setCtl(fieldFrom.getCtl());
            if (null != fieldFrom.getComboValues()) fieldTo.setComboValues(fieldFrom.getComboValues());
            if (fieldFrom.getAutoEnter() != null) fieldTo.setAutoEnter(fieldFrom.getAutoEnter());
            fieldTo.setFmt(fieldFrom.getFmt());
          }
        });
      }
    });
  }
}
