package com.bravirex.facesignin.ui.activity;

public class FaceSignInActivity extends BaseActivity {}
