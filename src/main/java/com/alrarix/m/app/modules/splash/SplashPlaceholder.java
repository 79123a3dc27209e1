package com.alrarix.m.app.modules.splash;

class SplashPlaceholder {
}
