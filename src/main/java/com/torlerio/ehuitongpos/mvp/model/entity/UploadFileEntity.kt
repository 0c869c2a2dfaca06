/*
 * Carries a reassignable, nullable list of file ID strings that starts out empty.
 */
package com.torlerio.ehuitongpos.mvp.model.entity

data class UploadFileEntity(
        var fileIdList: List<String>? = listOf()
)
