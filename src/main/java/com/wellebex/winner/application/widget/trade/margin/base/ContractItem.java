/*
 * Holds one selectable option: the label shown to the user and the type value that
 * ContractSelectListener switches on.
 */
package com.wellebex.winner.application.widget.trade.margin.base;

/**
 * 选项数据：显示文字与类型值。
 * 
 */
public class ContractItem {
    final MarginBaseView owner;
    
    private String label;
    private String value;

    public ContractItem(MarginBaseView view, String label, String value) {
        this.owner = view;
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
    
    /**
     * Adapters that render items through toString show the label, not the value.
     */
    @Override
    public String toString() {
        return label;
    }
}
