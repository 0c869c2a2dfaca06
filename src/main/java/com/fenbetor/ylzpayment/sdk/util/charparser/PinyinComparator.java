/*
 * Orders BankItem values, and through a separate overload Item values, by sortLetters: "@" sorts
 * before every other value, "#" sorts after every other value, and the rest follow
 * String.compareTo.
 */
package com.fenbetor.ylzpayment.sdk.util.charparser;

import com.fenbetor.ylzpayment.sdk.bean.bank.BankItem;
import com.fenbetor.ylzpayment.sdk.dto.Item;

import java.util.Comparator;

/**
 * <br>
 * 类描述: 拼音的比较器
 * 类名: PinyinComparator <br>
 */
public class PinyinComparator implements Comparator<BankItem> {


	@Override
	public int compare(BankItem o1, BankItem o2) {		
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		}
		// Equal values already returned 0, so "@" against "A" gives -1 and "A" against "#" also
		// gives -1.
		if (o1.getSortLetters().equals("@")
				|| o2.getSortLetters().equals("#")) {
			return -1;
		} else if (o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}
	
	/**
	 * This overload is outside the Comparator contract, so sorting code only reaches it through a
	 * direct call with Item arguments.
	 */
	public int compare(Item o1, Item o2) {		
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		}
		if (o1.getSortLetters().equals("@")
				|| o2.getSortLetters().equals("#")) {
			return -1;
		} else if (o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

}
