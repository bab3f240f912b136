package com.quadanex.common.app.model

// Completion callback of the download; nothing to do with the result.
internal fun downloadFromAWS330GDone(unit: Unit) {
}
