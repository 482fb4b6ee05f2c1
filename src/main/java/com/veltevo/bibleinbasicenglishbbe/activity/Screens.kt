package com.veltevo.bibleinbasicenglishbbe.activity

import androidx.appcompat.app.AppCompatActivity

// The drawer's own screens: each takes its title from the manifest.

class AboutUsActivity : AppCompatActivity()
class FeedbackActivity : AppCompatActivity()
class MyLibraryActivity : AppCompatActivity()
class QuotesActivity : AppCompatActivity()
class SearchActivity : AppCompatActivity()
class VerseOfTheDayActivity : AppCompatActivity()
class VideosActivity : AppCompatActivity()
class WallpaperActivity : AppCompatActivity()
