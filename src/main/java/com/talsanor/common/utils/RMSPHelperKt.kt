package com.talsanor.common.utils
