package com.wellebex.winner.application.widget.trade.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

class CodeTextWatcher
  implements TextWatcher
{
  final StockCodeInputView owner;

  CodeTextWatcher(StockCodeInputView paramStockCodeInputView)
  {
    this.owner = paramStockCodeInputView;
  }

  @Override
  public void afterTextChanged(Editable paramEditable)
  {
  }

  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Skips exactly one change, the setText issued below, so it does not trigger a lookup.
    if (this.owner.hasPendingSelection) {
      this.owner.hasPendingSelection = false;
    }
    else
    {
      String str1 = paramCharSequence.toString();
      if (str1.length() > 6)
      {
        String str2 = str1.substring(0, 6);
        // Text such as "600000-name" from a picked suggestion is cut back to the code without a
        // new lookup. Any other overflow, e.g. "6000001", is cut to 6, and that setText runs the
        // 6-character branch.
        if (paramCharSequence.toString().substring(6, 7).equals("-"))
        {
          this.owner.hasPendingSelection = true;
          this.owner.codeNameInput.setText(str2);
        }
        else
        {
          this.owner.codeNameInput.setText(str2);
        }
      }
      else if (str1.length() == 6)
      {
    	  // A full code clears old suggestions before the new lookup.
    	  this.owner.codeNameInput.setAdapter(new ArrayAdapter(this.owner.getContext(), android.R.layout.simple_list_item_1));
    	  this.owner.onRefresh();
      }
      else if (str1.length() > 0)
      {
        // A partial code drops the pending code and the shown name; empty text does nothing.
        this.owner.bindHandler(this.owner.codeQueryHandler);
        this.owner.pendingCode = null;
        this.owner.codeNameLabel.setText("");
      }
    }
  }
}
