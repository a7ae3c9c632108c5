package com.`milavia`.midnight.pushUpsWorkout.components.callbacks

import app.base.callback.TitleListener

/** A dialog's OK reports its tag through showTitle(tag). */
interface DialogsCallback : TitleListener
