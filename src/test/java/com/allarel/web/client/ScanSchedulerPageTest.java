/*
 * Loads the built ScanScheduler page into headless Chromium once per class and drives it like a
 * user: pick a radio label, press OK, then read the text the page writes into the result element.
 * The page keeps its state between choices, so later steps build on earlier ones. The browser is
 * shut down after all tests.
 */
package com.allarel.web.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.Keys;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeDriverService;
import org.openqa.selenium.chrome.ChromeOptions;

/** The compiled web control in headless Chromium: what getTriggerData() gives for each radio. */
public class ScanSchedulerPageTest {
    static ChromeDriver driver;

    @BeforeClass
    public static void openPage() throws Exception {
        ChromeOptions options = new ChromeOptions();
        options.setBinary("/usr/bin/chromium");
        // A fresh temporary profile and disabled background services keep each run free of earlier
        // browser state.
        options.addArguments("--headless", "--no-sandbox", "--disable-gpu", "--disable-quic", "--no-first-run",
                "--disable-background-networking", "--disable-component-update", "--disable-sync",
                "--user-data-dir=" + Files.createTempDirectory("chromium"));
        ChromeDriverService service = new ChromeDriverService.Builder()
                .usingDriverExecutable(new File("/usr/bin/chromedriver")).build();
        driver = new ChromeDriver(service, options);
        // The implicit wait lets each lookup poll for up to 30 seconds until the script-built
        // controls appear.
        driver.manage().timeouts().implicitlyWait(Duration.ofSeconds(30));
        driver.get(new File("target/web/scanscheduler/ScanScheduler.html").toURI().toString());
    }

    @AfterClass
    public static void closePage() {
        driver.quit();
    }

    /**
     * Labels are matched on their exact text, so the argument must equal the visible label.
     */
    static String choose(String radio) {
        driver.findElement(By.xpath("//label[text()='" + radio + "']")).click();
        driver.findElement(By.cssSelector("#ok button")).click();
        return driver.findElement(By.id("result")).getText();
    }

    @Test
    public void triggerDataOfEachChoice() {
        assertEquals("no schedule", choose("Cancel Scan Schedule"));
        assertEquals("run now", choose("Run Now"));
        // The trigger at index 1 opens the list that holds 10:30, and the first text field takes
        // the date.
        List<WebElement> triggers = driver.findElements(By.cssSelector("img.x-form-trigger"));
        // the theme is there: the trigger icons come from ext-all.css
        assertTrue(triggers.get(1).getCssValue("background-image").contains("images/default/form/trigger.gif"));
        triggers.get(1).click();
        driver.findElement(By.xpath("//div[contains(@class, 'x-combo-list-item') and text()='10:30']")).click();
        // With no date entered, the schedule holds only the chosen time, printed with 0 seconds.
        assertEquals("once 10:30:0", choose("Schedule"));
        // TAB moves focus off the field so the typed date is taken in before OK is pressed.
        driver.findElements(By.cssSelector("input.x-form-text")).get(0).sendKeys("2030-12-31", Keys.TAB);
        assertEquals("once 2030-12-31 10:30:0", choose("Schedule"));
    }
}
