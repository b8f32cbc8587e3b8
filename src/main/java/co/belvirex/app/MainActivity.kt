package co.belvirex.app

import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity()
