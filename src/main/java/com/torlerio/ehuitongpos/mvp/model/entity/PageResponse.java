/*
 * Wraps a single PageResult, which stays null until its setter is called.
 */
package com.torlerio.ehuitongpos.mvp.model.entity;

public class PageResponse<K> {
	private PageResult<K> pageResult;
	
	public PageResult<K> getPageResult() {
		return pageResult;
	}
	
	public void setPageResult(PageResult pageResult) {
		this.pageResult = pageResult;
	}
}
