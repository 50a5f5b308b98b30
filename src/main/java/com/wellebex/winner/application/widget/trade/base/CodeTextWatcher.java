/*
 * Reacts to each edit of the owner's code input by the length of the new text. Text longer than
 * six characters is cut back to its first six. Exactly six characters resets the dropdown to an
 * empty adapter and asks the owner to refresh. Shorter non-empty text rebinds the owner's code
 * query handler and clears the pending code and the name label. A flag on the owner lets the
 * watcher skip the one change that its own setText causes.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

class CodeTextWatcher
  implements TextWatcher
{
  final StockCodeInputView owner;

  CodeTextWatcher(StockCodeInputView owner)
  {
    this.owner = owner;
  }

  @Override
  public void afterTextChanged(Editable s)
  {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int before, int count)
  {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // Consumes the flag set below, so the change produced by this watcher's own setText is ignored
    // exactly once.
    if (this.owner.hasPendingSelection) {
      this.owner.hasPendingSelection = false;
    }
    else
    {
      String text = s.toString();
      if (text.length() > 6)
      {
        String code = text.substring(0, 6);
        // With a '-' at position 6, e.g. "600000-xyz", the flag makes the re-entrant call from
        // setText do nothing, so no refresh runs. Without it, the six-character text re-enters
        // this method and takes the length-six branch, which refreshes.
        if (s.toString().substring(6, 7).equals("-"))
        {
          this.owner.hasPendingSelection = true;
          this.owner.codeNameInput.setText(code);
        }
        else
        {
          this.owner.codeNameInput.setText(code);
        }
      }
      else if (text.length() == 6)
      {
    	  this.owner.codeNameInput.setAdapter(new ArrayAdapter(this.owner.getContext(), android.R.layout.simple_list_item_1));
    	  this.owner.onRefresh();
      }
      else if (text.length() > 0)
      {
        this.owner.bindHandler(this.owner.codeQueryHandler);
        this.owner.pendingCode = null;
        this.owner.codeNameLabel.setText("");
      }
    }
  }
}
