/*
 * Click action that starts a purchase of the product ID at a fixed index of a shared ID array and
 * reports that click.
 */
package com.drasalio.magicvegetables;

class PurchaseAction extends MyAction {
	private final String[] items;
	private final int index;

	/**
	 * @param items 商品ID列表
	 * @param index 商品的那个序号
	 */
	PurchaseAction(String[] items, int index) {
		this.items = items;
		this.index = index;
	}

	@Override
	public void doSomething() {
		MyGame.myRequestHandler.purchase(items[index]);
		MyGame.myRequestHandler.onClickBuyItem(items[index]);
	}
}
