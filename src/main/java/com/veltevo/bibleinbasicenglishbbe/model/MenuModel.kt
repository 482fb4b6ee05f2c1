package com.veltevo.bibleinbasicenglishbbe.model

/** A drawer row: its title and the name of its drawable icon. */
data class MenuModel(val title: String, val image: String)
