package com.veltevo.bibleinbasicenglishbbe.model

/** A book of the Bible by its number (Genesis is 1, Matthew 40) and its title. */
data class Book(val bookNum: Int, val title: String?)
