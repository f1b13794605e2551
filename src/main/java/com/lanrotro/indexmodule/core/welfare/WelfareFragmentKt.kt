package com.lanrotro.indexmodule.core.welfare
