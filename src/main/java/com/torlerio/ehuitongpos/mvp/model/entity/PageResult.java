/*
 * Describes one page of a paged listing: flags for the neighbouring pages, the page number and
 * size as text, a start offset, a total count and two separate lists of items of type T. Fields
 * are plain storage, so unset flags read false, start and totalCount read 0, and the strings and
 * lists read null.
 */
package com.torlerio.ehuitongpos.mvp.model.entity;

import java.util.List;

public class PageResult<T> {
    private boolean hasNextPage;
    private boolean hasPrefixPage;
    private String pageNo;
    private String pageSize;
    /**
     * result and resultList are independent fields of the same type, and nothing here copies one
     * into the other, so a reader must check which one was filled.
     */
    private List<T> result;
    private List<T> resultList;
    private int start;
    private long totalCount;
    
    public String getPageNo() {
        return pageNo;
    }
    
    public String getPageSize() {
        return pageSize;
    }
    
    public List<T> getResult() {
        return result;
    }
    
    public List<T> getResultList() {
        return resultList;
    }
    
    public int getStart() {
        return start;
    }
    
    public long getTotalCount() {
        return totalCount;
    }
    
    public boolean isHasNextPage() {
        return hasNextPage;
    }
    
    public boolean isHasPrefixPage() {
        return hasPrefixPage;
    }
    
    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
    
    public void setHasPrefixPage(boolean hasPrefixPage) {
        this.hasPrefixPage = hasPrefixPage;
    }
    
    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }
    
    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
    
    public void setResult(List<T> result) {
        this.result = result;
    }
    
    public void setResultList(List<T> resultList) {
        this.resultList = resultList;
    }
    
    public void setStart(int start) {
        this.start = start;
    }
    
    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }
}
